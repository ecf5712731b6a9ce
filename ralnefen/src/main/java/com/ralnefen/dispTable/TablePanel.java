/*
 * Builds a Swing panel around a JTable whose data model, column definitions, header and mouse
 * listeners, popup menu and button panel all come from the ModelIF taken from the PersistIF,
 * chosen by a model type. During construction it creates the model and registers it with the
 * parent frame. It then sets each column's renderer, editor, width and key filter from its column
 * definition, and records the text-field and combo editors in two maps keyed by column index.
 * Those maps are shared with TableKeyActions, the button panel and the mouse listener. Navigation
 * and clipboard key bindings are wrapped so that in edit mode they go to TableKeyActions with a
 * string tag as event source. Server error codes are mapped to 1, -2 or -3 with error dialogs,
 * combo contents can be reloaded while keeping the selection, and freeMemResources must be the
 * last call made on the panel.
 */
package com.ralnefen.dispTable;

import com.ralnefen.commonObj.ComboDefs;
import com.ralnefen.commonObj.ComboItem;
import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.CheckCellEditor;
import com.ralnefen.graphicsObj.CheckCellRenderer;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.SortButtonRenderer;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistIF;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseListener;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class TablePanel extends JPanel {

  protected PersistIF pIF;
  /**
   * Supplies the data model and every model-specific collaborator; it is taken from pIF in the
   * constructor and cleared by freeMemResources.
   */
  protected ModelIF mIF;
  /**
   * Selects which model, button panel and close button mIF and the parent frame hand out for this
   * panel.
   */
  protected int modelType;
  protected JTable table;
  protected JPanel buttonPanel;
  protected JScrollPane scrollPane;
  protected JFrame pFrame;
  protected DialogMgr dlgM;
  protected String mRecID;                    // master record ID
  /**
   * Created by mIF for modelType and registered with the parent frame; the JTable, the renderers
   * and every edit-state check use this same instance.
   */
  protected AbstractTableModel dataModel;

  /**
   * Handles edit-mode keystrokes forwarded by the rebound table actions; it receives both editor
   * maps, so it is built only after the column loop fills them.
   */
  protected TableKeyActions tblKeyL = null;
  protected JPopupMenu popup = null;
  protected MouseListener msL = null;
  protected MouseAdapter tblHdrL = null;
  /**
   * Maps a model column index, as a decimal string such as "3", to the TextFieldContainer for that
   * column's text editor; shared by reference with the key, button and mouse handlers.
   */
  protected HashMap hm_txtFlds = null;
  /**
   * Maps a column index string to the ComboEditorContainer holding that column's combo box;
   * updComboValues looks combos up here.
   */
  protected HashMap hm_comboFlds = null;

  //==================================================================================
  public TablePanel(JFrame pFrame, PersistIF pIF, DialogMgr dlgM, int modelType,
		                 String mRecID) throws Exception {
    this.pFrame = pFrame;
    this.pIF = pIF;
    this.dlgM = dlgM;
    this.mIF = pIF.getMIF();
    this.mRecID = mRecID;
    this.modelType = modelType;
    try {
      // Both maps must exist before initPanel, which clears and fills them and hands them to the
      // handlers it creates.
      hm_txtFlds = new HashMap(0);  
      hm_comboFlds = new HashMap(0);
      //
    	// Creates the model and registers it for this frame
    	//
    	dataModel = mIF.getDataModel(modelType, this, pIF, mIF, dlgM);
    	mIF.setDataModel(pFrame, modelType, dataModel);  
      // initPanel builds the JTable on dataModel, so the model must be created and registered
      // first.
      initPanel();                        // build UI and further init
    }
    catch (Exception e) {
      // The failure is logged and rethrown, so the caller gets the original exception.
      System.err.println("TablePanel():  " + e.toString());
      throw e;
    }    
  }

  //
  // called on notification that the parent UI is closing
  //
  public int notifyChildOfClose() {
    // Returns the button panel's windowClosing result for the two panel types checked here; any
    // other button panel, or none, yields 1.
    if (buttonPanel instanceof DefBtnPanel)
      return  ( (DefBtnPanel)buttonPanel).windowClosing();
    if (buttonPanel instanceof TrdEditBtnPanel)
      return  ( (TrdEditBtnPanel)buttonPanel).windowClosing();
  return 1;
 }

  //
  // called when this child window is closing.  
  // Frees memory resources that are not automatically freed.
  //
  public void freeMemResources() {
    // Runs first because it still needs mIF and dataModel, which are nulled further down.
    unRegisterComboCols();    
    if (hm_txtFlds != null) {
      hm_txtFlds.clear();
      hm_txtFlds = null;
    }
    if (hm_comboFlds != null) {
      hm_comboFlds.clear();
      hm_comboFlds = null;
    }
    if (tblKeyL != null) {
      tblKeyL.freeMemResources();
      tblKeyL = null;
    }
    // Only DefPopUp and TradePopUp get their own release call; a popup of any other type is just
    // dropped.
    if (popup != null) {
      if (popup instanceof DefPopUp) {
        ((DefPopUp)popup).freeMemResources();
      }
      else if (popup instanceof TradePopUp) {
        ((TradePopUp)popup).freeMemResources();
      }
      popup = null;
    }
    // The mouse and header listeners are cast directly, so they must be a DefMouseListener and a
    // HeaderListener or a ClassCastException is thrown.
    if (msL != null) {
      ( (DefMouseListener)msL).freeMemResources();
      msL = null;
    }
    if (tblHdrL != null) {
      ( (HeaderListener)tblHdrL).freeMemResources();
      tblHdrL = null;
    }
    if (buttonPanel != null) {
      if (buttonPanel instanceof DefBtnPanel) {
        ( (DefBtnPanel)buttonPanel).freeMemResources();
      }
      else if (buttonPanel instanceof TradeBtnPanel) {
        ( (TradeBtnPanel)buttonPanel).freeMemResources();
      }
      else if (buttonPanel instanceof TrdEditBtnPanel) {
        ( (TrdEditBtnPanel)buttonPanel).freeMemResources();
      }
      buttonPanel = null;
    }
    // Any failure while mIF releases the model is ignored so the remaining cleanup still runs.
    if (dataModel != null) {
      try {
        mIF.freeMemResources(dataModel);
      }
      catch (Exception e) {
        // no-op
      }
      dataModel = null;
    }    
    // Removes the table's child components before the reference is dropped.
    table.removeAll();
    table = null;
    if (dlgM != null) {
      dlgM.freeMemResources();
      dlgM = null;
    }
    // Every field the other methods use is nulled here, so no other method of this panel may be
    // called after this one.
    mRecID = null;
    scrollPane = null;
    mIF = null;
    table = null;
    pFrame = null;
    pIF = null;
  }
  
  public void showMemTransDlg() {
    mIF.showMemTransDlg(dataModel);
    // After the dialog, a DefBtnPanel recomputes its enabled buttons so they match the state the
    // dialog left.
    if (buttonPanel instanceof DefBtnPanel) 
      ( (DefBtnPanel)buttonPanel).setActiveBtns();
  }  
  
  public void saveMemTrans() {
    mIF.saveMemTrans(dataModel); 
  }
  
  public void resetFocus() {
    table.requestFocus();
  }  
  
  /**
   * Each call returns a fresh listener with its own typed pattern and key timing, so combos do not
   * share search state.
   */
  public MyKeyListener getKeyListener() {
    return new MyKeyListener();
  }
  
  public MyKeySelectionManager getKeySelectionMgr() {
    return new MyKeySelectionManager();
  }
  
  //
  // Updates the Table Server's Cond Vars with the Srv Recv Block type
  // and evaluates the returned code.
  //
  public short setTblSrvRecvBlock() {
  	// The code from updTblSrvCondVars goes through processJMSError, so the caller sees 1 on
  	// success or any unmatched code, -2 while reconnecting and -3 when the receive block could not
  	// be set, each failure after an error dialog.
  	short retCode = pIF.updTblSrvCondVars(PersistIF.SET_RECVBLOCK);
    return  processJMSError(retCode);
  }
  
  //
  // Processes the return from send/receive message check all possible errors 
  //
  public int processMsgErrCode(JMSMessage msg, short retDetail) {
    // With a message, its error code is returned unchanged unless it lies in 5500 to 5505
    // inclusive, where processJMSError replaces it, a code in that range matching no case becoming
    // 1; e.g. 5400 comes back as 5400. Without a message the caller's retDetail is returned as is.
    short errCode = 0;
    if (msg != null) {
      errCode = msg.getErrorCode();
      if ( (errCode >= 5500) && 
           (errCode <= 5505) )
        errCode = processJMSError(errCode);
    }
    else {
      errCode = retDetail;
    }
    return errCode;
  }
  
  public int processMsgErrCode(JMSMessage msg) {
    // Same mapping as the two-argument form, but msg must not be null since its error code is read
    // at once.
    short errCode = msg.getErrorCode();
    if ( (errCode >= 5500) &&
         (errCode <= 5505) )
      errCode = processJMSError(errCode);
      return errCode;
  }

//
  // Evaluates the JMS Connection error to ensure operate takes appropriate action.  
  //
 private short processJMSError(short jmsErrCode)
 {
 	// Only the two error groups show a dialog; success and any unmatched code both return 1, so
 	// the caller cannot tell an unknown code from success.
 	switch (jmsErrCode) {
 		case PersistIF.SET_RECVBLOCK_SUCCESS:
 			return 1;
 		case PersistIF.RECONN_RESTARTED:
 		case PersistIF.RECONN_IN_PROGRESS:
      dlgM.showDialog("ERROR: Server Connection Invalid.\n" + "Reconnection is in progress!", JOptionPane.ERROR_MESSAGE);
 			return -2;
 		case PersistIF.SET_RECVBLOCK_FAILURE:
      dlgM.showDialog("ERROR: Send Failed due\n" + 
                      "to another window waitingon a response from server!",
                       JOptionPane.ERROR_MESSAGE);
 			return -3;   
 		default:
 			return 1;
 	}
 }

 //==========================================================================
	// Returns the master record ID
	//
 public String getMasterRecID() {
   return mRecID;
 }

	//
	// Returns this object
	//
  public TablePanel getParentObject() {
    return this;
	}
  
	//
	// Returns the JFrame containing this panel
	//
  public javax.swing.JFrame getParentFrame() {
    return pFrame;
  }
  
	//
	// Returns this JTable to parent frame
	//
  public javax.swing.JTable getTableForParent() {
    return table;
  }    
  
  public void unRegisterComboCols() {
    // Uses mIF and dataModel, so it works only before freeMemResources clears them.
    mIF.unRegisterComboCols(dataModel);
  }  
  
  public JButton getCloseBtn() {
    // Asks the frame, by its type, for its close button for this model type; a frame of any other
    // type gets null.
    if (pFrame instanceof DefUI) {
      return ((DefUI)pFrame).getCloseBtn(modelType);
    }
    else if (pFrame instanceof TrdEditUI) {
      return ((TrdEditUI)pFrame).getCloseBtn(modelType);
    }    
    else if (pFrame instanceof InstrUI) {
      return ((InstrUI)pFrame).getCloseBtn(modelType);
    }    
    else
      return null;
  } 
 
  public HashMap getTxtFldsMap() { return hm_txtFlds; }
  
  public HashMap getComboFldsMap() { return hm_comboFlds; }

  /**
   * Edit mode is held by mIF per model, not by the JTable; every rebound key action checks it on
   * each keystroke.
   */
  public boolean isTableEditMode() { return mIF.getEditState(dataModel); }
  
  //==================================================================================
  private void initPanel() throws Exception {
    // Builds the table and columns, then the header and key bindings, then the scroll pane, button
    // panel, popup and mouse listener, in that order because later pieces receive objects made by
    // earlier ones: TableKeyActions needs the filled editor maps, the button panel needs
    // TableKeyActions and the popup needs the button panel.
    int k;
    hm_txtFlds.clear();
    hm_comboFlds.clear();
    setLayout(new BorderLayout());
    //
    // init JTable
    //
    table = new JTable(dataModel);
    table.setSelectionBackground(Colors.ygoldHighlighter);
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    // The JTable constructor already made one column per model column; turning auto-create off
    // keeps those configured columns, with their renderers and editors, when the model's structure
    // changes.
    table.setAutoCreateColumnsFromModel(false);
    table.setModel(dataModel);
    table.setShowGrid(false);
    table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    // Rows are 32 pixels high; the viewport height set below is derived from this.
    table.setRowHeight(32);
    // Passes the table's existing Boolean renderer into CheckCellRenderer, and check cells are
    // edited with CheckCellEditor by default.
    table.setDefaultRenderer(Boolean.class, new CheckCellRenderer(table.getDefaultRenderer(Boolean.class)));
    table.setDefaultEditor(Boolean.class, new CheckCellEditor());
    SortButtonRenderer sortRenderer = new SortButtonRenderer();
    // Columns are fetched from the column model by model index, which matches view order here
    // because no column has been moved yet.
    int vecSize = dataModel.getColumnCount();
    for (k = 0; k < vecSize; k++) {
      TableColumn column = table.getColumnModel().getColumn(k);
      //
      // get column definition
      //
      ColumnData colObj = (ColumnData)mIF.getColumnData(dataModel, k);
      //
      // set cellRenderer based on columnType
      //
      if ( (colObj.m_colType == 'I') ||
           (colObj.m_colType == 'N') ) {
        column.setCellRenderer(new NumberRenderer(this));
      }      
      else if (colObj.m_colType == 'B') {
        // boolean columns keep the table's default renderer
      }
      else if ( (colObj.m_comboType == 'D') ||
                (colObj.m_comboType == 'S') ) {
        column.setCellRenderer(new ComboRenderer());
      }
      else {
        column.setCellRenderer(new TextRenderer(this));
      }
      // Combo columns of type 'D' (loaded by pIF.getComboData) or 'S' (by getStaticComboData) get
      // a combo editor, which getComboEditor also records in hm_comboFlds under this column index.
      if ( (colObj.m_comboType == 'D') ||
           (colObj.m_comboType == 'S') ) {
        column.setCellEditor(new ComboBoxEditor(getComboEditor(k,
                                                colObj.m_comboType,
                                                colObj.m_comboID,
                                                colObj.m_comboSubID)));
        // Instrument, currency and account combos only get a preferred width of 215 with no
        // minimum; the other combo groups set both minimum and preferred, to 240 or 140.
        if ( (colObj.m_comboID == ComboDefs.INSTRUMENT_DATA) ||
             (colObj.m_comboID == ComboDefs.CURRENCY_DATA) ||
             (colObj.m_comboID == ComboDefs.ACCOUNT_DATA) ) {
          column.setPreferredWidth(215);
        }
        else if ( (colObj.m_comboID == ComboDefs.FEETYPE_DATA) ||
                  (colObj.m_comboID == ComboDefs.GLACCTNUM_DATA) ||
                  (colObj.m_comboID == ComboDefs.CATEGORY_DATA) ) {
          column.setMinWidth(240);
          column.setPreferredWidth(240);
        }
        else {
          column.setMinWidth(140);
          column.setPreferredWidth(140);
        }
      }
      else {      
        // Boolean columns keep the default check editor set above and are not put in hm_txtFlds.
        if (colObj.m_colType == 'B') {
          column.setMinWidth(110);
          column.setPreferredWidth(110);
        }
        else {
          // Every other column gets its own JTextField editor with a keyTyped filter chosen by
          // m_colType; consuming the event drops the typed character.
          JTextField jtf = null;
          jtf = new JTextField();
          jtf.setEditable(true);
          // Binding Enter, Ctrl-C and Ctrl-V to the name "none" leaves them without a field
          // action, so the field does not consume them and the table's own key bindings can act on
          // them.
          jtf.getInputMap(0).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "none");
          jtf.getInputMap(0).put(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK | KeyEvent.CTRL_DOWN_MASK), "none");
          jtf.getInputMap(0).put(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK | KeyEvent.CTRL_DOWN_MASK), "none");
          // 'I' accepts digits only, plus backspace and delete, whose key codes equal the
          // characters they type.
          if (colObj.m_colType == 'I') {
            jtf.addKeyListener(new KeyAdapter() {
              public void keyTyped(KeyEvent evt) {
                char c = evt.getKeyChar();
                if (!(Character.isDigit(c) ||
                                  (c == KeyEvent.VK_BACK_SPACE) ||
                                  (c == KeyEvent.VK_DELETE))) {
                  evt.consume();
                }
              }
            });
            column.setMinWidth(125);
            column.setPreferredWidth(125);
          }
          else if (colObj.m_colType == 'N') {
            // 'N' also accepts the period, so a value such as 12.5 can be typed, while a minus
            // sign is dropped.
            jtf.addKeyListener(new KeyAdapter() {
              public void keyTyped(KeyEvent evt) {
                char c = evt.getKeyChar();
                if (!(Character.isDigit(c) ||
                      (c == KeyEvent.VK_PERIOD) ||
                      (c == KeyEvent.VK_BACK_SPACE) ||
                      (c == KeyEvent.VK_DELETE))) {
                  evt.consume();
                }
              }
            });
            column.setMinWidth(135);
            column.setPreferredWidth(135);
          }
          else if (colObj.m_colType == 'D') {
            // 'D' and 'T' share the same filter of digits, minus, slash, space, backspace and
            // delete, so input like 10-20 or 10/20 passes and letters are dropped.
            jtf.addKeyListener(new KeyAdapter() {
              public void keyTyped(KeyEvent evt) {
                char c = evt.getKeyChar();
                if (!(Character.isDigit(c) ||
                      (c == KeyEvent.VK_MINUS) ||
                      (c == KeyEvent.VK_SLASH) ||
                      (c == KeyEvent.VK_SPACE) ||
                      (c == KeyEvent.VK_BACK_SPACE) ||
                      (c == KeyEvent.VK_DELETE))) {
                  evt.consume();
                }
              }
            });
            column.setMinWidth(125);
            column.setPreferredWidth(125);
          }
          else if (colObj.m_colType == 'T') {
            jtf.addKeyListener(new KeyAdapter() {
              public void keyTyped(KeyEvent evt) {
                char c = evt.getKeyChar();
                if (!(Character.isDigit(c) ||
                      (c == KeyEvent.VK_MINUS) ||
                      (c == KeyEvent.VK_SLASH) ||
                      (c == KeyEvent.VK_SPACE) ||
                      (c == KeyEvent.VK_BACK_SPACE) ||
                      (c == KeyEvent.VK_DELETE))) {
                  evt.consume();
                }
              }
            });
            column.setMinWidth(135);
            column.setPreferredWidth(135);
          }
          else if (colObj.m_colType == 'S') {
            // 'S' allows letters, digits and a fixed set of punctuation; with Shift down only '!'
            // is dropped, so shifted characters such as '@' pass, and with Control down only
            // characters equal to the C and V key codes are dropped.
            jtf.addKeyListener(new KeyAdapter() {
              public void keyTyped(KeyEvent evt) {
                final char EXCLAMATION_MARK = '!';
                final char MINUS_KEY = '-';
                char c = evt.getKeyChar();
                if (evt.isShiftDown()) {
                  if (c == EXCLAMATION_MARK) evt.consume();
                }
                else if (evt.isControlDown()) {
                  if ( (c == KeyEvent.VK_C) || (c == KeyEvent.VK_V) )
                    evt.consume();
                }
                else {
                  if (!(Character.isLetterOrDigit(c) ||
                        (c == KeyEvent.VK_OPEN_BRACKET) ||
                        (c == KeyEvent.VK_CLOSE_BRACKET) ||
                        (c == KeyEvent.VK_PERIOD) ||
                        (c == KeyEvent.VK_SEMICOLON) ||
                        (c == KeyEvent.VK_SLASH) ||
                        (c == KeyEvent.VK_SPACE) ||
                        (c == '\'') ||
                        (c == '`') ||
                        (c == KeyEvent.VK_EQUALS) ||
                        (c == KeyEvent.VK_BACK_SPACE) ||
                        (c == KeyEvent.VK_DELETE))) {
                    evt.consume();
                  }
                }
              }
            });
          }
          // The text editor is stored under its column index as a string, e.g. column 4 under "4",
          // with its type and editable flag.
          String colPos = Integer.toString(k);
          hm_txtFlds.put(colPos,
                         new TextFieldContainer(jtf, colObj.m_colType,
                                                colObj.m_isEditable));
          column.setCellEditor(new DefaultCellEditor(jtf));
          // This title-based width runs for every text column after the type block, so it replaces
          // the width set there: an 'I' column set to 125 ends at 140, or at 230 if titled
          // Primary, SubCatName or Memo.
          if ( (colObj.m_colTitle.equals("Primary")) ||
               (colObj.m_colTitle.equals("SubCatName")) ||
               (colObj.m_colTitle.equals("Memo")) ) {
            column.setMinWidth(230);
            column.setPreferredWidth(230);
          }
          else {
            column.setMinWidth(140);
            column.setPreferredWidth(140);
          }
        }
      }
      // One sort renderer instance draws every header and is also passed to the header and
      // column-movement listeners below.
      column.setHeaderRenderer(sortRenderer);
      column.setHeaderValue(dataModel.getColumnName(column.getModelIndex()));
    }
    //
    // register header listener
    //
    JTableHeader header = table.getTableHeader();
    try {
      // A failure to create or attach the header listener is ignored, so the table may have no
      // header click handling; freeMemResources skips tblHdrL when it stayed null.
      tblHdrL = (MouseAdapter)mIF.getHeaderListener(dataModel, table, header, sortRenderer);
      header.addMouseListener(tblHdrL);
    }
    catch (Exception e) {
    }
    header.setReorderingAllowed(true);
    header = null;
    // Column drags are reported to a listener from mIF, since header reordering is allowed just
    // above.
    table.getColumnModel().addColumnModelListener(mIF.getColumnMovementListener(dataModel, table, sortRenderer));
    // Shows about 12 rows: with 32-pixel rows the viewport is 32 * 12 - 5 = 379 pixels high, and
    // as wide as the table's preferred width.
    table.setPreferredScrollableViewportSize(new Dimension(table.getPreferredSize().width, (table.getRowHeight() * 12) - 5));
    // A keystroke that starts cell editing gives focus to the editor component, so the key filters
    // and combo listener above receive the typing.
    table.setSurrendersFocusOnKeystroke(true);
    // Built only now, after the column loop, because it receives the filled editor maps.
    tblKeyL = new TableKeyActions(table, pIF, mIF, modelType, dlgM, 
    		                          hm_txtFlds, hm_comboFlds);
    //==========================================================================    
    // overwrite default key actions for Table
    //==========================================================================
    String actionName = "selectNextColumnCell";
    // Each standard table action is fetched before being replaced so the wrapper can still call it
    // outside edit mode; fetching it after put would make the wrapper call itself. In edit mode
    // the event goes to TableKeyActions with a tag such as "TAB" as its source.
    final Action tabAction = table.getActionMap().get(actionName);
    table.getActionMap().put(actionName, new AbstractAction() {
      public void actionPerformed(ActionEvent evt) {
        if (!mIF.getEditState(dataModel)) {
          tabAction.actionPerformed(evt);
        }
        else {               // in edit mode, override TAB keystroke for editing
          evt.setSource("TAB");
          tblKeyL.actionPerformed(evt);
        }
      }
    });
    
    actionName = "selectNextRowCell";
    final Action enterAction = table.getActionMap().get(actionName);
    table.getActionMap().put(actionName, new AbstractAction() {
      public void actionPerformed(ActionEvent evt) {
        if (!mIF.getEditState(dataModel)) {
          enterAction.actionPerformed(evt);
        }
        else {               // in edit mode, override ENTER keystroke for editing
          evt.setSource("ENTER");
          tblKeyL.actionPerformed(evt);
        }
      }
    });
        
    actionName = "selectPreviousRowCell";
    final Action shiftEnterAction = table.getActionMap().get(actionName);
    table.getActionMap().put(actionName, new AbstractAction() {
      public void actionPerformed(ActionEvent evt) {
        if (!mIF.getEditState(dataModel)) {
          shiftEnterAction.actionPerformed(evt);
        }
        else {               // in edit mode, override SHIFT-ENTER keystroke for editing
          evt.setSource("SHIFT_ENTER");
          tblKeyL.actionPerformed(evt);
        }
      }
    });
    
    actionName = "selectPreviousColumnCell";
    final Action backTabAction = table.getActionMap().get(actionName);
    table.getActionMap().put(actionName, new AbstractAction() {
      public void actionPerformed(ActionEvent evt) {
        if (!mIF.getEditState(dataModel)) {
          backTabAction.actionPerformed(evt);
        }
        else {           // in edit mode, override BACK-TAB keystroke for editing
          evt.setSource("BACKTAB");
          tblKeyL.actionPerformed(evt);
        }
      }
    });
    
    actionName = "selectNextColumn";
    final Action rightAction = table.getActionMap().get(actionName);
    table.getActionMap().put(actionName, new AbstractAction() {
      public void actionPerformed(ActionEvent evt) {
        if (!mIF.getEditState(dataModel)) {
          rightAction.actionPerformed(evt);
        }
        else {              // in edit mode, override ARROW-RIGHT keystroke for editing
          evt.setSource("ARROW_RIGHT");
          tblKeyL.actionPerformed(evt);
        }
      }
    });
    
    actionName = "selectPreviousColumn";
    final Action leftAction = table.getActionMap().get(actionName);
    table.getActionMap().put(actionName, new AbstractAction() {
      public void actionPerformed(ActionEvent evt) {
        if (!mIF.getEditState(dataModel))
          leftAction.actionPerformed(evt);
        else {                           // in edit mode, override ARROW-LEFT keystroke for editing
          evt.setSource("ARROW_LEFT");
          tblKeyL.actionPerformed(evt);
        }
      }
    });
    
    actionName = "selectPreviousRow";
    final Action upAction = table.getActionMap().get(actionName);
    table.getActionMap().put(actionName, new AbstractAction() {
      public void actionPerformed(ActionEvent evt) {
        if (!mIF.getEditState(dataModel)) {
          upAction.actionPerformed(evt);
        }
        else {
          // in edit mode, override ARROW-UP keystroke for editing
          evt.setSource("UP");
          tblKeyL.actionPerformed(evt);
        }
      }
    });
    
    actionName = "selectNextRow";
    final Action downAction = table.getActionMap().get(actionName);
    table.getActionMap().put(actionName, new AbstractAction() {
      public void actionPerformed(ActionEvent evt) {
        if (!mIF.getEditState(dataModel)) {
          downAction.actionPerformed(evt);
        }
        else {
          // in edit mode, override ARROW-DOWN keystroke for editing
          evt.setSource("DOWN");
          tblKeyL.actionPerformed(evt);
        }
      }
    });
    
    // Page up and page down have no edit-mode branch, so while editing these keystrokes do
    // nothing.
    actionName = "scrollUpChangeSelection";
    final Action pgUpAction = table.getActionMap().get(actionName);
    table.getActionMap().put(actionName, new AbstractAction() {
      public void actionPerformed(ActionEvent evt) {
        if (!mIF.getEditState(dataModel)) {
          pgUpAction.actionPerformed(evt);
        }
      }
    });
    actionName = "scrollDownChangeSelection";
    final Action pgDownAction = table.getActionMap().get(actionName);
    table.getActionMap().put(actionName, new AbstractAction() {
      public void actionPerformed(ActionEvent evt) {
        if (!mIF.getEditState(dataModel)) {
          pgDownAction.actionPerformed(evt);
        }
      }
    });
    
    actionName = "selectFirstColumn";
    final Action homeAction = table.getActionMap().get(actionName);
    table.getActionMap().put(actionName, new AbstractAction() {
      public void actionPerformed(ActionEvent evt) {
        if (!mIF.getEditState(dataModel)) {
          homeAction.actionPerformed(evt);
        }
        else {               // in edit mode, override HOME keystroke for editing
          evt.setSource("HOME");
          tblKeyL.actionPerformed(evt);
        }
      }
    });
    
    actionName = "selectLastColumn";
    final Action endAction = table.getActionMap().get(actionName);
    table.getActionMap().put(actionName, new AbstractAction() {
      public void actionPerformed(ActionEvent evt) {
        if (!mIF.getEditState(dataModel)) {
          endAction.actionPerformed(evt);
        }
        else {               // in edit mode, override END keystroke for editing
          evt.setSource("END");
          tblKeyL.actionPerformed(evt);
        }
      }
    });
    
    // Copy goes to TableKeyActions only outside edit mode and is ignored while editing; the
    // standard copy action is not called in either case.
    actionName = "copy";
    table.getActionMap().get(actionName);
    table.getActionMap().put(actionName, new AbstractAction() {
      public void actionPerformed(ActionEvent evt) {
        if (!mIF.getEditState(dataModel)) {
          evt.setSource("COPY");
          tblKeyL.actionPerformed(evt);
        }
      }
    });
    
    // Paste is always sent to TableKeyActions as "PASTE", whether or not the table is in edit
    // mode.
    actionName = "paste";
    table.getActionMap().get(actionName);
    table.getActionMap().put(actionName, new AbstractAction() {
      public void actionPerformed(ActionEvent evt) {
        evt.setSource("PASTE");
        tblKeyL.actionPerformed(evt);
      }
    });
    
    //
    // now tie all this together
    //
    scrollPane = new JScrollPane(table);
    scrollPane.getViewport().setBackground(Colors.lGray);
    add(scrollPane, BorderLayout.CENTER);
    //==========================================================================
    // Build the button panel and add it to this panel
    //==========================================================================
    buttonPanel = (JPanel)mIF.getButtonPanel(table, this, pFrame, pIF, mIF, modelType, dlgM, tblKeyL,
                                             hm_txtFlds, hm_comboFlds);
    // mIF chooses the button panel for the model type; it is cast to JPanel, so it must be one,
    // and it receives the shared key actions and editor maps.
    buttonPanel.setBorder(Borders.StdBtnPanelBorder); 
    add(buttonPanel, BorderLayout.SOUTH);
      
    // The popup is built from the button panel, so that panel must exist first, and the mouse
    // listener then receives the popup.
    popup = mIF.getPopupMenu(buttonPanel);
    msL = mIF.getMouseListener(dataModel, modelType, table, pIF, mIF, dlgM, popup,
                               hm_txtFlds, hm_comboFlds);
    table.addMouseListener(msL);
  }

  //==========================================================================
  // Builds the combo box cell editor for a column and registers the combo
  //
  private TableCellEditor getComboEditor(int column, char comboType,
                                         int comboID, int typeID) {
    // Chooses contents by combo type: 'D' loads data from pIF.getComboData, except that an
    // instrument combo loads only when typeID is positive, and 'S' loads static data. When nothing
    // was loaded the combo holds a single blank ComboItem with record ID "1". Any exception
    // returns null instead of an editor.
    try {
      JComboBox newCombo = null;
      Object[] oArry = null;
      if (comboType == 'D') {
        if (comboID == ComboDefs.INSTRUMENT_DATA) {
          if (typeID > 0) {
            oArry = (Object[])pIF.getComboData(comboID, typeID);
            if (oArry != null) {
              newCombo = new JComboBox(oArry);
            }
          }
        }
        else {
          oArry = (Object[])pIF.getComboData(comboID, typeID);
          if (oArry != null) {
            newCombo = new JComboBox(oArry);
          }
        }
      }
      else if (comboType == 'S') {
        oArry = (Object[])pIF.getStaticComboData(comboID);
        if (oArry != null) {
          newCombo = new JComboBox(oArry);
        }
      }
      // For example, an instrument column with typeID 0 skips loading and ends here with one blank
      // item, which updComboValues can later replace.
      if (newCombo == null) {
        newCombo = new JComboBox();
        newCombo.addItem(new ComboItem(" ", "1", true));
      }
      if (newCombo == null) return null;
      // Every combo is read-only, drawn by ComboListRenderer and searched by typed letters through
      // MyKeyListener.
      newCombo.setRenderer(new ComboListRenderer());
      newCombo.setEditable(false);
      newCombo.addKeyListener(new MyKeyListener());
      hm_comboFlds.put(Integer.toString(column),
                       new ComboEditorContainer(newCombo, comboID, typeID));
      return new DefaultCellEditor(newCombo);
    }
    catch (Exception e) {
      return null;
    }
  }

  // ==========================================================================
  // Reloads the contents of a column's combo box, keeping the selection
  // if the selected record still exists
  //
  public void updComboValues(int updCol, int comboID, int comboSubID,
                             int updComboID) {
    // Leaves the combo untouched whenever data is missing, no row is selected for a type lookup,
    // or the new list is empty; any exception is printed and otherwise ignored.
    try {
      //
      // get combo to update
      //
      ComboEditorContainer cbC = (ComboEditorContainer)hm_comboFlds.
          get(Integer.toString(updCol));
      if (cbC == null)
        return;
      String s = null;
      //
      // get currently selected item to re-select it (if still exists)
      //
      Object[] oArry = null;
      // With nothing selected and updComboID equal to 1, the method returns without reloading.
      int selIdx = cbC.m_comboBox.getSelectedIndex();
      if ( (selIdx == -1) && (updComboID == 1))
        return;
      int allCount = cbC.m_comboBox.getItemCount();
      Object selID = null;
      // The selected item's record ID is saved for re-selection; a null ID or no selection falls
      // back to "1", the ID given to the blank item.
      if (selIdx != -1) {
        selID = ( (ComboItem)cbC.m_comboBox.getItemAt(selIdx)).getRecID();
        if (selID == null)
          selID = "1";
      }
      else // nothing selected - assign blank recID
        selID = "1";
      //
      // get new combo contents
      //
      int updRow = mIF.getSelRow(dataModel);
      // Instrument combos take one of three paths by comboSubID: above 1 it loads that sub type,
      // -1 derives the type from the selected row, and any other value up to 1 resets the combo to
      // a blank item.
      if (comboID == ComboDefs.INSTRUMENT_DATA) {
        if (comboSubID > 1) {
          oArry = (Object[])pIF.getComboData(comboID, comboSubID);
          if (oArry == null)
            return;
        }
        else {
          if (comboSubID != -1) {
            //
            // reset the combo to a single blank item if it has more
            //
            if (cbC.m_comboBox.getItemCount() <= 1)
              return;
            cbC.m_comboBox.removeAllItems();
            ComboItem cbI = new ComboItem(" ", "1", true);
            cbC.m_comboBox.addItem(cbI);
            cbC.m_comboBox.setSelectedItem(cbI);
            cbC.m_comboBox.setSelectedIndex(0);
            cbC.m_comboBox.repaint();
            return;
          }
          else {
            // load by the instrument type in the previous column of the selected row
            //
            if (updRow == -1)
              return; // no row selected
            // The instrument type is read from the column just left of updCol in the selected row,
            // e.g. updCol 5 reads column 4, and it must convert to the same ID as updComboID or
            // nothing changes.
            String instrTypeStr = (String) dataModel.getValueAt(updRow, updCol - 1);
            if ((instrTypeStr == null) || (instrTypeStr.length() <= 0))
              return;
            int instrTypeID = pIF.convertStrToInstrType(instrTypeStr);
            if (instrTypeID != updComboID)
              return;
            oArry = (Object[])pIF.getComboData(comboID, instrTypeID);
            if (oArry == null)
              return;
          }
        }
      }
      else {
        oArry = (Object[])pIF.getComboData(comboID, comboSubID);
        if (oArry == null)
          return;
      }
      // An empty list leaves the old items in place instead of emptying the combo.
      int size = oArry.length;
      if (size <= 0)
        return; // nothing to load
      //
      // place all new elements in combo
      //
      cbC.m_comboBox.removeAllItems();
      for (int i = 0; i < size; i++) {
        cbC.m_comboBox.addItem(oArry[i]);
      }
      //
      // get count after add
      //
      int newCnt = cbC.m_comboBox.getItemCount();
      //
      // reset selIdx, only if it still exists
      //
      if (selID != null) {
        // Each loaded item is cast to ComboItem and its record ID compared with equals, so every
        // element from pIF must be a ComboItem with a non-null record ID; the first match is
        // selected, and if none matches the old selection is not restored here.
        for (int i = 0; i < newCnt; i++) {
          ComboItem tItem = (ComboItem)cbC.m_comboBox.getItemAt(i);
          Object tmpID = tItem.getRecID();
          if (tmpID.equals(selID)) {
            cbC.m_comboBox.setSelectedItem(tItem);
            cbC.m_comboBox.setSelectedIndex(i);
            break;
          }
        }
      }
      cbC.m_comboBox.repaint();
    }
    catch (Exception e) {
      System.err.println("TablePanel:updComboValues(): " + e.toString());
    }
  }

  // ===========================================================================
  // Selects combo items by the characters typed in quick succession
  //
  class MyKeySelectionManager
      implements JComboBox.KeySelectionManager {
    /**
     * Time of the previous key in milliseconds; a key within 300 ms of it extends pattern instead
     * of starting a new one.
     */
    long lastKeyTime = 0;
    String pattern = "";

    /**
     * Returns the index of the next item whose lower-cased text starts with the typed pattern,
     * searching after the selected item and then wrapping, or -1. With apple, banana, berry and
     * banana selected, typing b finds berry at 2; typing b again after 300 ms finds nothing after
     * berry and wraps to banana at 1.
     */
    public int selectionForKey(char aKey, ComboBoxModel model) {
      // With no selected item, the search starts as if index 0 were selected.
      int selIx = 0;
      Object sel = model.getSelectedItem();
      
      if (sel != null) {
	      // The selected item is located with equals; if it is not in the model, the search also
	      // starts as if index 0 were selected.
	      for (int i=0;i<model.getSize();i++)
	        if (sel.equals(model.getElementAt(i))) {
          	selIx = i;
	        	break;
	      	}
	    }
      long curTime = System.currentTimeMillis();
      if ( (curTime - lastKeyTime) < 300) {
        pattern += ("" + aKey).toLowerCase();
      }
      else
        pattern = ("" + aKey).toLowerCase();
      lastKeyTime = curTime;
      //
      // look for a match after the selected item
      //
      for (int i = selIx + 1; i < model.getSize(); i++) {
        String s = model.getElementAt(i).toString().toLowerCase();
        if (s.startsWith(pattern)) {
          return i;
        }
      }
      // The wrap scans items from 0 up to the selected one exclusive, except when the selection is
      // item 0, which is then the only item rechecked.
      if (selIx == 0) {
	      //
	      // no more, check first item
	      //
	      if (model.getElementAt(selIx) != null) {
	      	String s = model.getElementAt(selIx).toString().toLowerCase();
	      	if (s.startsWith(pattern))
	      		return selIx;
	      	}
	    }
      else {
	      for (int i = 0; i < selIx; i++) {
	      	if (model.getElementAt(i) != null) {
		      	String s = model.getElementAt(i).toString().toLowerCase();
		      	if (s.startsWith(pattern)) {
		      		return i;
		        }
	      	}
	      }
	    }
      return -1;
    }
  }

  //==========================================================================
  // Key listener for the combo box editors
  //
  class MyKeyListener
      extends KeyAdapter {
    /**
     * Lower-cased typed characters, with a leading space whenever a new pattern starts; the space
     * is trimmed away before matching.
     */
    String pattern = "";
    /**
     * Time of the last processed key; a key within 800 ms of it extends the pattern.
     */
    long lastKeyTime;

    public MyKeyListener() {
    }

    /**
     * Enter opens a closed popup and is consumed, and other keys that are not a letter or digit
     * are ignored. A letter or digit selects the matching item, or keeps the current one when none
     * matches, and in both cases restarts editing of the cell mIF reports as selected.
     */
    public void keyPressed(KeyEvent evt) {
      int ix;
      //
      // get combo box that had keypress
      //
      JComboBox cb = (JComboBox)evt.getSource();
      //
      // get index of selected item
      //
      int curIx = cb.getSelectedIndex();
      // A combo with no selection is searched as if item 0 were selected, and item 0 is what gets
      // selected when nothing matches.
      if (curIx == -1) curIx = 0;         // nothing selected, curIx=-1
      //
      // evaluate keypress to scan
      //
      char ch = evt.getKeyChar();
      if ( (ch == KeyEvent.VK_ENTER) && (!cb.isPopupVisible())) {
        cb.showPopup();
        evt.consume();
        return;
      }
      //
      // perform scan to display selected entry
      //
      if (!Character.isLetterOrDigit(ch))
        return; 
      ix = processTheKey(ch, cb.getModel(), curIx);
      boolean noMatch = ( (ix < 0) ? true : false);
      boolean uniqueItem = ( (ix == curIx) ? true : false);
      if (!noMatch) {
        cb.setSelectedIndex(ix);
        table.editCellAt(mIF.getSelRow(dataModel),
			               mIF.getSelCol(dataModel));
    	}
      else {
      	cb.setSelectedIndex(curIx); 
        table.editCellAt(mIF.getSelRow(dataModel),
			               mIF.getSelCol(dataModel));	
      }
    }

    /**
     * Returns the first item at or after curIx whose trimmed, lower-cased text starts with the
     * trimmed pattern, else the first from index 1 on, else -1. Checking curIx itself lets more
     * letters narrow a match: with a blank item, Apple and Avocado and item 0 selected, 'a' gives
     * 1, then 'v' within 800 ms makes "av" and returns 2.
     */
    int processTheKey(char aKey, ComboBoxModel model, int curIx) {
      int selIx = model.getSize();       
      //
      // build string of characters processed
      // 
      long curTime = System.currentTimeMillis();
      // The absolute difference is compared, so a timestamp earlier than lastKeyTime by less than
      // 800 ms also extends the pattern.
      if (Math.abs(curTime - lastKeyTime) < 800) {
        pattern += Character.toLowerCase(aKey);
      }
      else {
        pattern = " " + Character.toLowerCase(aKey);
      }
      lastKeyTime = curTime;
      //
      // cycle through combo look for a match beginning at starting point
      //
      for (int i = curIx; i < selIx; i++) {
        if (model.getElementAt(i) != null) {
          String s = model.getElementAt(i).toString().toLowerCase().trim();
          if (s.startsWith(pattern.trim())) {            
            return i; 
          }
        }
      }
      //
      // no match found by following cycle, rescan combo look 
      // for a match beginning at start of list
      //
      for (int i = 1; i < selIx; i++) {
        // The second pass starts at index 1, so item 0 can match only in the first pass, when
        // curIx is 0.
        if (model.getElementAt(i) != null) {
          String s = model.getElementAt(i).toString().toLowerCase().trim();
          if (s.startsWith(pattern.trim())) {
            return i; 
          }
        }
      }
      return -1;                        // no matches
    }
  }

}
