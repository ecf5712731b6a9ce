package com.ralnefen.persistObj;

import com.ralnefen.commonObj.ComboDefs;
import com.ralnefen.commonObj.ComboItem;
import com.ralnefen.dispTable.BtnPanelActions;
import com.ralnefen.dispTable.ColumnData;
import com.ralnefen.dispTable.ComboBoxEditor;
import com.ralnefen.dispTable.ComboEditorContainer;
import com.ralnefen.dispTable.ComboListRenderer;
import com.ralnefen.dispTable.ComboRenderer;
import com.ralnefen.dispTable.NumberRenderer;
import com.ralnefen.dispTable.TextFieldContainer;
import com.ralnefen.dispTable.TextRenderer;
import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.CheckCellEditor;
import com.ralnefen.graphicsObj.CheckCellRenderer;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.graphicsObj.SortButtonRenderer;
import com.ralnefen.logging.Debug;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

/** 
* Java implementation of a search window for pojo presentation
* <P><P>
* This object receives as input an array of search criteria described by an ArrayList which 
* describes the columns in the search window. It displays a search window with all the 
* relevant search fields and then proceeds to query the database with the search criteria. 
* The success or failure of that query is then returned to the caller object. The ArrayList
* of columns also defines what columns will be displayed in all the results windows.
* 
* When the SearchWin class is instantiated, the appropriate objects are created to display 
* data from whatever ArrayList of columns is passed to it. The data is presented in a 
* tabular format and allows for a single row or multiple rows of data to be selected and 
* returned to the caller object for processing. The screen offers the following options:
* <BR>
* <BR>
*		 1.  Search Database - execute a query on the search criteria.
* <BR>
*		 2.  New Search - clear our the current search critieria.<BR>
*		 3.  Download Search Results - save search row(s) for processing by caller.<BR>
*		 4.  Close - close search window and return to caller object.
<BR>
*/
@SuppressWarnings("serial")
public class SearchWin extends JDialog implements ActionListener {

  protected PersistIF pIF = null;             // local variable to PersistIF object to retrieve combo data and table rows

	protected long recKey1 = 0;                 // long record key to pass back to PersistIF

	protected DialogMgr dlgM = null;            // local instance of DialogMgr to handle screen messages

	protected SearchDspFormatter dspFmt = null;             // local instance of SearchDspFormatter 

  protected ArrayList aL_critCols = null;     // columns flagged as search criteria in ArrayList of critCols

  protected ArrayList aL_dispCols = null;     // columns that are displayed in the SearchWin

  protected ArrayList aL_modelDispCols = null;    // ArrayList of ColumnData objs that are displayed in srchTable

  protected HashMap hm_dispCols = null;       // HashMap of table column Index ids mapped against disp column ids

  private ArrayList aL_btnActions = null;   // var used to hold the button action components for this screen

  private HashMap hm_txtFlds = null;        // local var used to hold reference to TableCellEditor's with text fields
 
  private HashMap hm_comboFlds = null;      // local var used to hold references to TableCellEditor's with combo fields

  protected ArrayList aL_colNames = null;     // cols of table being searched and their types

  protected Object[] realColNames = null;     // names of cols of table being searched

  protected ArrayList aL_srchRows = null;     // filled with any search results or one row of new search criteria

  protected int selType = 0;                  // type of search, single or multiple rows

  protected String tableName = null;          // name of table in the database being searched

  protected SearchWin m_parent = null;        // local reference to this object

  private SrchTblKeyActions tblKeyL = null;          // keyboard and jtable cell listener

  private MouseListener msL = null;           // mouse listener for when mouse clicked on table

  public int critColID = - 1;                 // column of local selected table used to search external table

  public String critVal = null;               // value of column of local selected table used to search external table 


  private static final int SINGLE_SELECTION = 1;
  private static final int MULTIPLE_SELECTION = 2;


  /******* EXTERNALIZED COMMANDS AND TEXT **********************************/

  public static final String SEARCH_NAME = "SSEARCH";
  public static final String NEW_SEARCH_NAME = "NEW_SRCH";
  public static final String SELECT_ALL_NAME = "SELECT_ROWS";
  public static final String RETRIEVE_ROWS_NAME = "RETRIEVE_ROWS";
  public static final String CLOSE_WIN_NAME = "CLOSE_WIN";

  public static final int SEARCH_KEY = KeyEvent.VK_S;
  public static final int NEW_SEARCH_KEY = KeyEvent.VK_N;
  public static final int SELECT_ALL_KEY = KeyEvent.VK_E;
  public static final int RETRIEVE_ROWS_KEY = KeyEvent.VK_R;
  public static final int CLOSE_WIN_KEY = KeyEvent.VK_O;

  public static final String SEARCH_CMD = "SSRCH";
  public static final String NEW_SEARCH_CMD = "NS";
  public static final String SELECT_ALL_CMD = "SA";
  public static final String RETRIEVE_ROWS_CMD = "RR";
  public static final String CLOSE_WIN_CMD = "CW";

/******* END EXTERNALIZED COMMANDS AND TEXT **********************************/



  JPanel rootPanel = new JPanel();
  JToolBar jToolBar1 = new JToolBar();
  JPanel centerPanel = new JPanel();
  JPanel bottomPanel = new JPanel();
  JButton savRptBtn = new JButton();
  JButton runSrchBtn = new JButton();
  JButton selAllRowsBtn = new JButton();
  JButton closeBtn = new JButton();
  JButton newSrchBtn = new JButton();
  JButton grabSelRowsBtn = new JButton();
  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu jMenu1 = new JMenu();
  JMenuItem exitMenuItem = new JMenuItem();
  JLabel jLabel1 = new JLabel();
  JLabel rptFolderLabel = new JLabel();
  protected SearchDataModel srchModel = null;          // used to house comboType rows and columns in jTable
  protected JScrollPane srchScrollPane = new JScrollPane();     // search scroll pane for jTable
  protected JTable srchTable = null;          // jTable used to roll up grid of search fields 
  protected JPanel srchTablePanel = new JPanel();
  protected JPanel srchPanel = null;          // panel used to hold jTable when srchTablePanel is displayed
  protected JPanel dspFmtPanel = null;        // panel used to hold one row of data when dispFmtTablePanel is displayed
  JPanel rowCntPanel = new JPanel();
  JLabel rowCntLabel = new JLabel();
  JLabel curRowCntLabel = new JLabel();

  BorderLayout borderLayout1 = new BorderLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();

/**
 * Constructor for the SearchWin object
 * @param frame the owner frame of the modal dialog.
 * @param pIF PersistIF object used to retrieve combo data and table rows
 * @param realColNames holds the real names of the columns of the table
 * @param tableName name of the table
 * @param aL_colNames an ArrayList of ColumnData objects defining the columns to be
 * displayed on the screen.
 * @param recKey1 record key of the row being worked on
 * @param selType the type of search being performed either SINGLE_SELECTION or MULTIPLE_SELECTION
 */
  public SearchWin(Frame frame, PersistIF pIF, Object[] realColNames, String tableName,
               ArrayList aL_colNames, long recKey1, int selType) throws Exception {
    super(frame,"Search Window",true);
    this.pIF = pIF;
    this.recKey1 = recKey1;
    dlgM = new DialogMgr(frame);
    // This is an initial capacity only; the lists and maps grow as needed.
    int size = 5;
    aL_critCols = new ArrayList(size);
    aL_dispCols = new ArrayList(size);
    aL_modelDispCols = new ArrayList(size);
    hm_dispCols = new HashMap(size);
    aL_btnActions = new ArrayList(size);
    hm_txtFlds = new HashMap(size);
    hm_comboFlds = new HashMap(size);

    this.recKey1 = recKey1;              // need to know the row we're on for some combos
    this.aL_colNames = aL_colNames;           // list of columns being displayed in SearchWin
    this.realColNames = realColNames;    // list of real db columns of table being searched
    this.selType = selType;        // is this a multiple search table or single row search?
    this.tableName = tableName;

    m_parent = this;
    // buildArrays must run before jbInit because initSrchPanel builds the criteria table from
    // aL_critCols.
    buildArrays();

    try {
      jbInit();
    }
    catch (Exception e) {
			System.err.println("SearchWin(): Exception Caught: Reason = " + e.toString());
      // Resources are released before the exception is rethrown so a failed dialog does not keep
      // its listeners and model.
      freeMemResources();
      throw e;
    }
  }

/**
 * Method used to retrieve an ArrayList of rows selected from a search perfromed 
 * from a different table. This can be used to return into one field the search results 
 * from the selected search criteria.
 * @param aL_srchRows an ArrayList where the search criteria objects are to be returned
 * @param critColID the index of the column in the other table that we are searching against
 * @param critVal the value in critColID used to find the rows of this table with the specified value
 * @return 1 once the window has been shown and closed, -1 on error
 */
	public int getSearchResults(ArrayList aL_srchRows, int critColID, String critVal) {

    this.aL_srchRows = aL_srchRows;

    this.critColID = critColID;
    this.critVal = critVal;

    try {
      // The dialog is modal, so this call blocks until the window is hidden by Close, Retrieve or
      // the window close box.
      displaySrchWin();
    }
    catch (Exception e) {
      return -1;
    }

    // Results stay in the caller's list; only this window's reference to it is dropped.
    this.aL_srchRows = null;

    // 1 is returned whether the user retrieved rows or just closed the window. The caller must
    // inspect the list to tell the difference.
    return 1;
  }

  /**
   * After this call the lists, maps and pIF are null, so the dialog cannot be shown again.
   */
  public void freeMemResources() {

    // Button actions are cleared first, because closeWin sets aL_btnActions to null.
    removeBtnActions();
    closeWin();

    dspFmt = null;
    
    if (dlgM != null) dlgM.freeMemResources();
    dlgM = null;
    pIF = null;
  }

  protected void closeWin() {

    // close dispFmt
    if (dspFmt != null) dspFmt.closeWin();
    dspFmt = null;

    // clear arrayLists
    clearSearchWin();

    critVal = null;

    hm_txtFlds.clear();
    hm_comboFlds.clear();

    // free combo list and key listeners
    if (msL != null) {
      ( (SrchMouseListener) msL).freeMemResources();
      msL = null;
    }

    if (tblKeyL != null) {
      tblKeyL.freeMemResources();
      tblKeyL = null;
    }

    if (srchModel != null) {
      srchModel.freeMemResources();
      srchModel = null;
    }

    if (aL_critCols != null) {
      aL_critCols.clear();
      aL_critCols = null;
    }

    if (aL_dispCols != null) {
      aL_dispCols.clear();
      aL_dispCols = null;
    }

    if (aL_modelDispCols != null) {
      aL_modelDispCols.clear();
      aL_modelDispCols = null;
    }

    if (hm_dispCols != null) {
      hm_dispCols.clear();
      hm_dispCols = null;
    }

    if (aL_btnActions != null) {
      aL_btnActions.clear();
      aL_btnActions = null;
    }

    if (hm_txtFlds != null) {
      hm_txtFlds.clear();
      hm_txtFlds = null;
    }
    
    if (hm_comboFlds != null) {
      hm_comboFlds.clear();
      hm_comboFlds = null;
    }

    aL_srchRows = null;

    aL_colNames = null;
    
    realColNames = null;

    tableName = null;
  }

/**
 * Method used to size, position and show the search window after starting a new search
 * @exception Exception 
 */
  private void displaySrchWin() throws Exception {

    try {
  		pack();
      Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();
      // The window uses the screen width minus 30 and half the screen height. On 1920x1080 that is
      // 1890x540 placed at (10, 440).
      setSize(sdim.width - 30, sdim.height / 2);
      setLocation(10,(sdim.height / 2 - 100));

      // The criteria row is reset before the dialog is shown, because setVisible(true) blocks
      // until the window is hidden.
      initNewSearch();
      setVisible(true);
    }
    catch(Exception e) {
      System.err.println("SearchWin:displaySrchWin(): Exception = " + e.toString());
      throw e;
    }

	}             // end method

/**
 * Inner class used to size, position and show the search window from a Runnable.
 */
  private class ShowSearchFrame implements Runnable {

    public ShowSearchFrame() {}

    @Override
    public void run() {
  		pack();
      Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();
      // The size here is half the width plus 200 and half the height. On 1920x1080 that is
      // 1160x540 at (30, 440).
      setSize((sdim.width / 2) + 200, sdim.height /2);
      setLocation(30,(sdim.height / 2 - 100));
      setVisible(true);
    }
  }

/**
 * Method used to construct arrays of cols to be displayed
 * or columns which are used to search other tables.
**/
  private void buildArrays() {

    int size = aL_colNames.size();
    int dispColPos = 0;
    for (int i = 0; i < size; i++) {
      ColumnData colD = (ColumnData) aL_colNames.get(i);
      if (colD.m_isSrchCrit) {
        aL_critCols.add(colD);   // add all cols used as search criteria to aL_critCols
      }
      if (colD.m_isShowInSrch) {
        String dispPosIdx = Integer.toString(dispColPos);
        // m_tblColID is 1-based. A column with m_tblColID 4 that is the third shown column gives
        // recColPos "3" mapped to display position "2".
        String recColPos = Integer.toString(colD.m_tblColID - 1); // get position based on 0 index
        aL_modelDispCols.add(colD);  // should be the same as aL_colNames for display Cols
        aL_dispCols.add(recColPos);  // used for determining which col to display
        // Keys and values in hm_dispCols are both Strings, not Integers.
        hm_dispCols.put(recColPos, dispPosIdx);
        dispColPos++;
      }
    }
  }

/**
 * Method used for accessing the member Arraylist 
 * variable aL_colNames.
 *
 * @return ArrayList as described
 */
  protected ArrayList getColumnNames() {
    return aL_colNames;
  }

  protected Object[] getRealColumnNames() {
    return realColNames;
  }

/**
 * Method used for accessing the member Arraylist 
 * variable aL_critCols which contains all the columns to be used for search criteria.
 * @return ArrayList as described
 */
  protected ArrayList getCritCols() {
    return aL_critCols;
  }

/**
 * Method used for accessing the member Arraylist 
 * variable aL_modelDispCols which contains all the columns to be used for the model.
 * @return ArrayList as described
 */
  protected ArrayList getModelDispCols() {
    return aL_modelDispCols;
  }

/**
 * Method used for accessing the member Arraylist 
 * variable aL_dispCols which contains all the columns to be used for display.
 * @return ArrayList as described
 */
  protected ArrayList getDispCols() {
    return aL_dispCols;
  }

/**
 * Method used for accessing the member HashMap 
 * variable hm_dispCols which maps table column positions to display column positions.
 * @return HashMap as described
 */
  protected HashMap getDispColsMap() {
    return hm_dispCols;
  }

/**
 * Method used for accessing the member String 
 * variable tableName which holds the name of the table against which
 * the search is to be performed.
 * @return String holding the table name
 */
    protected String getTableName() {
    return tableName;
  }

/**
 * Method used for accessing the member integer 
 * variable selType which indicates the type of selection; either
 * MULTIPLE_SELECTION or SINGLE_SELECTION
 * @return int indicating the selection type
 */
    protected int getSelType() {
    return selType;
  }

/**
 * Method used for accessing the member integer 
 * variable critColID which holds the column used as criteria to
 * search against the table.
 * @return int indicating the selected criteria column
 */
    protected int getCritColID() {
    return critColID;
  }

/**
 * Method used for accessing the real name of the column 
 * identified by critColID.
 * @return String indicating the selected criteria column name
 */
    protected String getCritColName() {
    // critColID indexes realColNames directly, so it must be a valid 0-based index set through
    // getSearchResults. At its default of -1 this throws.
    return (String) realColNames[critColID];
  }

/**
 * Method used for accessing the member String 
 * variable critVal which holds the value used as criteria to
 * search against the table.
 * @return String indicating the selected criteria column value
 */
    protected String getCritVal() {
    return critVal;
  }


/**
 * Method used to clear out the dispCols and critCols ArrayLists
 */
  public void clearDispColArrays() {
    aL_dispCols.clear();
    aL_critCols.clear();
  }

/**
 * Method used to clear the txtFlds and comboFlds HashMaps
 */
  public void clearFieldMaps() {
    hm_txtFlds.clear();
    hm_comboFlds.clear();
  }

/**
 * Method to initialize a new search
 */
  public void initNewSearch() {

    curRowCntLabel.setText("0");

    // The results panel is cleared before the criteria row so no old results remain next to blank
    // criteria.
    dspFmt.newSearch();

    srchModel.clearCritRow(hm_comboFlds, hm_txtFlds);

    // move to the search table
    srchTable.requestFocus();

    srchModel.setEditState(true);
    srchModel.setSelRowCol(0,0);
    srchTable.setRowSelectionInterval(0,0);
    srchTable.setColumnSelectionInterval(0,0);

    srchTable.editCellAt(0,0);  // edit the cell to popup selector

    if (hm_txtFlds.containsKey(Integer.toString(0))) {
      TextFieldContainer tFC = (TextFieldContainer) hm_txtFlds.get(Integer.toString(0));
      tFC.m_textField.requestFocus();
      tFC.m_textField.selectAll();
    } else if (hm_comboFlds.containsKey(Integer.toString(0))) {
      ComboEditorContainer ceF = (ComboEditorContainer) hm_comboFlds.get(Integer.toString(0));
      ceF.m_comboBox.firePopupMenuCanceled();
      srchTable.editCellAt(0, 0);
      ceF.m_comboBox.requestFocus();
    }

    srchTable.repaint();
  }

/**
 * Method to clear the search window
 */
  public void clearSearchWin() {

    curRowCntLabel.setText("0");

    srchModel.clearTable();  // should be the same as initNewSearch except clears all rows

    // Once the maps are emptied, the key "0" lookups in initNewSearch find nothing until
    // initSrchPanel fills them again.
    clearFieldMaps();  // table model should set editor's to null values

    srchTable.removeEditor();
  }

/**
 * Method to set the value of the jLabel on the bottom row to display the
 * row count.
 */
  public void setRowCntLabel(int rowCnt) {
    curRowCntLabel.setText(String.valueOf(rowCnt));
  }

/**
 * Method to retrieve the text of jLabel on the bottom row containing the row count.
 */
  public String getRowCntLabel() {
    return curRowCntLabel.getText();
  }

/**
 * Method used to clear the ArrayList used to house the button text, action command
 * and action name of buttons displayed on the panel
 */
  private void removeBtnActions() {
    int size = aL_btnActions.size();
    for (int i = 0; i < size; i++) {
      ((BtnPanelActions) aL_btnActions.get(i)).clear();
    }
    aL_btnActions.clear();
  }

/**
 * Method used to add the button text, action command and action name of buttons displayed 
 * on the panel
 */
  private void addToBtnActions(String btnLabel, String actionCmd, String actionName, ActionListener actionListener) {
		aL_btnActions.add(new BtnPanelActions(btnLabel, actionCmd, actionName, actionListener));
  }

/**
 * Method used to get the button operation from either the source parameter of the passed
 * actionEvent object or the ActionCommand. Once the  command is retrieved or derived 
 * it is checked to make sure it is one of the commands maintained by the object's 
 * ArrayList in order to verify validity.
 * @param evt ActionEvent carrying the command either as its action command or as its source
 * @return String command to perform, or null if it is not a known command
 */
  private String getActionCmd(ActionEvent evt) {

    String actCmd = evt.getActionCommand();   // try getting the command if set
    int size = aL_btnActions.size();
    for (int i = 0; i < size; i++) {
      if ( ( (BtnPanelActions) aL_btnActions.get(i)).m_actionCmd.equals(actCmd)) {
        return actCmd;
      }
    }
    // Shortcut keys arrive here with the command string set as the event source by addShortCutKey,
    // so the source is checked as a second route. Either route must match a registered
    // m_actionCmd, otherwise null is returned.
    String srcCmd = (String) evt.getSource();
    for (int i = 0; i < size; i++) {
      if ( ( (BtnPanelActions) aL_btnActions.get(i)).m_actionCmd.equals(srcCmd)) {
        return srcCmd;
      }
    }

    return null;
  }

/** 
 * Method used to handle events coming from buttons
 * @param evt ActionEvent object passed to method. The object could originate from either
 * a button clicked from this object or an object that is a parent of this object
 */
  public void actionPerformed(ActionEvent evt) {

    String cmd = getActionCmd(evt);

    Debug.println("SearchWin:actionPerformed(): cmd = " + cmd);

    if (cmd == null) return;

    if (cmd.compareTo(SEARCH_CMD) == 0) {

      if (srchTable != null) {
        TableCellEditor ce = srchTable.getCellEditor();
        if (ce != null) ce.stopCellEditing();

        // Stopping the active editor first commits the value being typed into row 0. Without it,
        // the last edited cell would be missing from the search.
        dspFmt.populateSearchWin(srchModel.getRow(0));
      }

    } else if (cmd.compareTo(NEW_SEARCH_CMD) == 0) {

      initNewSearch();

    } else if (cmd.compareTo(SELECT_ALL_CMD) == 0) {

      // Select All has an effect only in MULTIPLE_SELECTION mode, matching the disabled button in
      // single mode.
      if ( (selType == MULTIPLE_SELECTION) && (dspFmt != null)) {
        dspFmt.selectAllRows();
      }

    } else if (cmd.compareTo(RETRIEVE_ROWS_CMD) == 0) {

      if (dspFmt != null) {
        // The window is hidden only when getSelectedRows reports 1. Otherwise it stays open so the
        // user can adjust the selection.
        if (dspFmt.getSelectedRows(aL_srchRows) == 1) {
          setVisible(false);
        }
      }

    } else if (cmd.compareTo(CLOSE_WIN_CMD) == 0) {

      // Hiding rather than disposing ends the modal setVisible(true) call in displaySrchWin, so
      // getSearchResults returns.
      setVisible(false);
    }
  }




/**
 * Method used to hide the window, free its resources and dispose of it.
 */
  private void exitWin() {
    setVisible(false);
    freeMemResources();
    dispose();
  }

/**
 * Method used to construct the grids of JText and JComboBox objects. This method will
 * create a new jTable object and format it base on columns of the table that have
 * been identified as part of the criteria used to search against a larger table.
 * This method will also parse through the array buildArrays created and assign the
 * correct TableCellEditor based on the fields column type. If it's a date type or
 * string type, a JTextField widget is assigned. If it's a int/double/decimal, JTextField is assigned with an
 * editor requiring only digits to be typed in. If it is a combo type, the appropriate 
 * combo database will be retrieved and assigned to the correct cell.
 *
 * @return JPanel with the appropriate tableModel
 */
  public JPanel initSrchPanel() throws Exception {

    hm_txtFlds.clear();
    hm_comboFlds.clear();

    srchTablePanel.setLayout(new BorderLayout());

    srchModel = new SearchDataModel(this, pIF, dlgM);

    srchModel.setColumnsArray(aL_critCols);              // set array list with columnData objects for headers

    srchTable = new JTable(srchModel);

    int totDispCols = aL_critCols.size();   

		// Columns were already built from the model when the JTable was constructed, so column k
		// lines up with aL_critCols index k. Turning auto-create off keeps a later structure
		// change from replacing the renderers and editors set below.
		srchTable.setAutoCreateColumnsFromModel(false);
    srchTable.setSelectionBackground(Colors.ygoldHighlighter);
    srchTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    srchTable.getTableHeader().setReorderingAllowed(false);
    srchTable.getTableHeader().setResizingAllowed(false);
    srchTable.setShowGrid(false);
    srchTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		srchTable.setRowHeight(32);
    srchTable.setDefaultRenderer(Boolean.class, new CheckCellRenderer(srchTable.getDefaultRenderer(Boolean.class)));
    srchTable.setDefaultEditor(Boolean.class, new CheckCellEditor()); 

    SortButtonRenderer sortRenderer = new SortButtonRenderer();

    for (int k = 0; k < totDispCols; k++) { // set column widths and no resize property

			TableColumn column = srchTable.getColumnModel().getColumn(k);
      column.setResizable(false);

      // set cell renderer to right- or left-justified depending on column type.
      ColumnData colD = (ColumnData) aL_critCols.get(k);
      // m_colType and m_comboType are separate fields. A 'D' in m_colType means a date column,
      // while a 'D' in m_comboType selects a combo, and the combo test takes precedence for
      // editors.
      if ( (colD.m_colType == 'I') || (colD.m_colType == 'N')) {
        column.setCellRenderer(new NumberRenderer(this));
      } else if ( (colD.m_colType == 'B')) {
        // boolean columns keep the table's default Boolean renderer
      } else if ( (colD.m_comboType == 'D') || (colD.m_comboType == 'S')) {
        column.setCellRenderer(new ComboRenderer());
      } else {
        column.setCellRenderer(new TextRenderer(this));
      }

      TableCellEditor editor = null;

      if ( (colD.m_comboType == 'D') || (colD.m_comboType == 'S')) { // set combo editor
        editor = getComboEditor(k, colD.m_comboType, colD.m_comboID, colD.m_comboSubID);
				column.setCellEditor(new ComboBoxEditor(editor));
        column.setMinWidth(130);
	      column.setPreferredWidth(130);

      } else if ( (colD.m_colType == 'B')) {   // boolean editor

	      // Boolean columns get no per-column editor and no entry in either field map. They use
	      // the table-wide CheckCellEditor set above.
	      column.setMinWidth(90);
		    column.setPreferredWidth(90);

      } else {

        // set text editor based on the column type
        JTextField jtf = null;
        jtf = new JTextField();
        jtf.setMargin(new Insets(5, 4, 5, 4));
				jtf.setEditable(true);

        // Enter, Ctrl+C and Ctrl+V map to an action name that has no action. The text field
        // therefore does not consume them, and the table's own bindings (for example the Enter
        // override in createTableKeys) receive them.
        jtf.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "none");
        jtf.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK | KeyEvent.CTRL_MASK), "none");
        jtf.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_DOWN_MASK | KeyEvent.CTRL_MASK), "none");

        if (colD.m_colType =='I') {    // TYPE_INT_SEARCH

					// Integer columns accept only digits, backspace and delete, so no sign or
					// separator can be typed.
					jtf.addKeyListener(new KeyAdapter() {
						@Override
            public void keyTyped(KeyEvent evt) {
						char c = evt.getKeyChar();
						if (!Character.isDigit(c) &&
		            (c != KeyEvent.VK_BACK_SPACE) &&
		            (c != KeyEvent.VK_DELETE)) {
	            evt.consume();  // ignore this call
						}
					}
				});
	      column.setMinWidth(125);
		    column.setPreferredWidth(125);

        } else if (colD.m_colType =='N') {  // NUMBER TYPE SEARCH

					jtf.addKeyListener(new KeyAdapter() {
						@Override
            public void keyTyped(KeyEvent evt) {
						char c = evt.getKeyChar();
						// Number columns also accept '.', and any count of dots is allowed.
						if (!Character.isDigit(c) &&  // need to do alternate dot format based on geoLoc
			          (c != '.') &&
								(c != KeyEvent.VK_BACK_SPACE) &&
			          (c != KeyEvent.VK_DELETE)) {
	            evt.consume();  // ignore this call
						}
					}
				});
	      column.setMinWidth(130);
		    column.setPreferredWidth(130);

        } else if (colD.m_colType == 'D') {  // DATE TYPE SEARCH

					jtf.addKeyListener(new KeyAdapter() {
						@Override
            public void keyTyped(KeyEvent evt) {
              char ASTERISK_KEY = '*';
						char c = evt.getKeyChar();
						// Date columns accept digits, '-', '/', space, backspace and delete. Any
						// character typed with Shift held also passes.
						if (!evt.isShiftDown() &&
			          !Character.isDigit(c) &&
								(c != '-') &&
								(c != '/') &&
								(c != KeyEvent.VK_SPACE) &&
								(c != KeyEvent.VK_BACK_SPACE) &&
			          (c != KeyEvent.VK_DELETE)) {
	            evt.consume();  // ignore this call
						}
					}
				});
	      column.setMinWidth(125);
		    column.setPreferredWidth(125);

        } else if (colD.m_colType == 'T') {  // TIME TYPE SEARCH

					jtf.addKeyListener(new KeyAdapter() {
						@Override
            public void keyTyped(KeyEvent evt) {
						char c = evt.getKeyChar();
						// Time columns accept the same characters as date columns, but Shift gives
						// no exemption.
						if (!Character.isDigit(c) &&
								(c != '-') &&
								(c != '/') &&
								(c != KeyEvent.VK_SPACE) &&
								(c != KeyEvent.VK_BACK_SPACE) &&
			          (c != KeyEvent.VK_DELETE)) {
	            evt.consume();  // ignore this call
						}
					}
				});
	      column.setMinWidth(135);
		    column.setPreferredWidth(135);
        
        } else if (colD.m_colType =='S') { // generic string type 
        
					jtf.addKeyListener(new KeyAdapter() {
						@Override
            public void keyTyped(KeyEvent evt) {
              // String columns accept letters, digits and the listed punctuation. With Shift held,
              // only '!' and '-' are blocked; with Ctrl held, only 'C' and 'V' are blocked.
              char EXCLAMATION_MARK = '!';
              char MINUS_KEY = '-';
              char OPEN_BRACE_KEY = '[';
              char CLOSE_BRACE_KEY = ']';
              char PERIOD_KEY = '.';
              char SEMI_COLON_KEY = ';';
              char FORWARD_SLASH_KEY = '/';
              char SPACE_KEY = ' ';
              char APOSTROPHHE = '\'';  // probably need to make dependent on geoLoc
              char SMALL_GRAVE = '`';  // probably need to make dependent on geoLoc
              char EQUALS_KEY = '=';
					char c = evt.getKeyChar();

              // with shift down, ! and - are blocked
              if (evt.isShiftDown()) {
                if ( (c == EXCLAMATION_MARK) ||
                     (c == MINUS_KEY) ) {
                  evt.consume();
                }

              // with control down, C and V are blocked
              } else if (evt.isControlDown()) {
                // Only the uppercase characters are tested here.
                if ( (c == 'C') || (c == 'V')) {
                  evt.consume();
                }

					} else if (!Character.isLetterOrDigit(c)
								       && (c != MINUS_KEY)
                       && (c != OPEN_BRACE_KEY)
                       && (c != CLOSE_BRACE_KEY)
                       && (c != PERIOD_KEY)
                       && (c != SEMI_COLON_KEY)
                       && (c != FORWARD_SLASH_KEY)
                       && (c != SPACE_KEY)
                       && (c != APOSTROPHHE)
                       && (c != SMALL_GRAVE)
                       && (c != EQUALS_KEY)
							         	 && (c != KeyEvent.VK_BACK_SPACE)
                       && (c != KeyEvent.VK_DELETE)) {
                         evt.consume();  // ignore this call
              }
					  }
				  });
        } 
      	// Field maps are keyed by the column index as a String, for example "0" for the first
      	// criteria column. initNewSearch, updComboValues and the listeners look editors up by that
      	// key.
      	String colPos = Integer.toString(k);
        hm_txtFlds.put(colPos, new TextFieldContainer(jtf, colD.m_colType, colD.m_isEditable));
        column.setCellEditor(new DefaultCellEditor(jtf));
	      // These widths are applied after the per-type widths above, so every text-edited column
	      // ends up 140 wide.
	      column.setMinWidth(140);
		    column.setPreferredWidth(140);
      }

      column.setHeaderRenderer(sortRenderer);
      column.setHeaderValue(colD.m_colTitle);     // set column title

      // This is recomputed on each pass so the final width covers all columns. The height is two
      // rows: 2 * 32 = 64 pixels.
      srchTable.setPreferredScrollableViewportSize(new Dimension(
          srchTable.getPreferredSize().width, srchTable.getRowHeight() * 2));    // set num rows to show at a time
    }

    // The search table holds exactly one criteria row at index 0. SEARCH_CMD reads criteria from
    // that row only.
    srchModel.addNewRow(new SearchRow(0,totDispCols));  // create new blank row depending on number of cols in model

    SearchRow sR = srchModel.getRow(0);
    for (int i = 0; i < totDispCols; i++) {
      ColumnData colD = srchModel.getColumnData(i);
      if ( (colD.m_comboType == 'D') || (colD.m_comboType == 'S')) {  // really should write two method to handle default values for combo
        // Combo columns start at "1". Other columns start at a value their key filter would
        // accept, or empty.
        sR.setColumnValue(i,"1");
      } else if (colD.m_colType == 'I') {
        sR.setColumnValue(i,"0");
      } else if (colD.m_colType == 'N') {
        sR.setColumnValue(i,"0.0");
      } else if (colD.m_colType == 'B') {
        sR.setColumnValue(i,"0");  // default value = false
      } else if ( (colD.m_colType == 'D') || (colD.m_colType == 'T')) {
        sR.setColumnValue(i,"");
      } else {
        sR.setColumnValue(i,"");
      }
    }

    srchModel.fireTableDataChanged();

    // Resizing is kept off while widths are assigned and is switched back on once the criteria row
    // exists.
    for (int i = 0; i < totDispCols; i++) {
      srchTable.getColumnModel().getColumn(i).setResizable(true);
    }
    srchTable.getTableHeader().setResizingAllowed(true);

    // A failure while installing key or mouse handling is ignored. The panel is still returned,
    // just without that handling.
    try {
      createTableKeys();
    }
    catch(Exception e) { }

    try {
      msL = new SrchMouseListener(srchModel, srchTable, pIF, dlgM, null, hm_txtFlds, hm_comboFlds);
      srchTable.addMouseListener(msL);
    }
    catch(Exception e) { }

    srchScrollPane.setFont(Fonts.dialog_Bold_11);
    srchScrollPane.getViewport().add(srchTable, null);
		srchScrollPane.getViewport().setBackground(Colors.StdListColor);
  	srchTablePanel.add(srchScrollPane, BorderLayout.CENTER);

    // Now move into the first field and highlight all the text.
    srchModel.setEditState(true);
    srchModel.setSelRowCol(0,0);
    srchTable.setRowSelectionInterval(0,0);
    srchTable.setColumnSelectionInterval(0,0);
    // The following puts the combo or the JTextField of the first column into edit mode
    if (hm_txtFlds.containsKey(Integer.toString(0))) {
      TextFieldContainer tFC = (TextFieldContainer) hm_txtFlds.get(Integer.toString(0));
      tFC.m_textField.requestFocus();
      tFC.m_textField.selectAll();
    } else if (hm_comboFlds.containsKey(Integer.toString(0))) {
      ComboEditorContainer ceF = (ComboEditorContainer) hm_comboFlds.get(Integer.toString(0));
      ceF.m_comboBox.firePopupMenuCanceled();
      srchTable.editCellAt(0, 0);
    } else {
      srchTable.editCellAt(0, 0);  // edit the cell to popup selector
    }

    srchTable.repaint();

    return srchTablePanel;
  }

/**
 * Method used to check the type of combo to set and then retrieve the appropriate
 * combo data.
 * @param column index of the column in the search table where the combo box is to be located
 * @param comboType char indicating whether combo is static or dynamic <br>
 *                  'S' = static<br>
 *                  'D' = dynamic<br>
 * @param comboID id of the combo to retrieve
 * @param typeID sub id of the combo to retrieve
 * @return TableCellEditor with the retrieved combo information
 */
  private TableCellEditor getComboEditor(int column, char comboType, int comboID, int typeID) {

    JComboBox newCombo = null;
    Object[] oArry = null;

    if (comboType == 'D') {

      // For comboID 60, data is fetched only when typeID is positive. Otherwise an empty combo is
      // built and filled later through updComboValues.
      if  (comboID == ComboDefs.INSTRUMENT_DATA) {

        if (typeID > 0) {
		      oArry = pIF.getComboData(comboID, typeID);
          if (oArry != null) {
            newCombo = new JComboBox(oArry);
          } else {
            newCombo = new JComboBox();
          }
        } else {   // don't retrieve data
          newCombo = new JComboBox();
        }

      } else {

		    oArry = pIF.getComboData(comboID, typeID);
        if (oArry != null) {
          newCombo = new JComboBox(oArry);
        } else {
          newCombo = new JComboBox();
        }
      }

    } else if (comboType == 'S') {
      oArry = pIF.getStaticComboData(comboID);
      if (oArry != null) {
        newCombo = new JComboBox(oArry);
      } else {
        newCombo = new JComboBox();
      }
    }

    // newCombo is null only when comboType is neither 'D' nor 'S'. That case gets a bare combo
    // without the custom renderer or typeahead listener.
    if (newCombo != null) {
			newCombo.setEditable(false);
      // set combo renderer to use custom ComboListRenderer after setting combo data
      newCombo.setRenderer(new ComboListRenderer());
      newCombo.addKeyListener(new MyKeyListener());
    } else {
      newCombo = new JComboBox();
    }

    // The combo is registered under its column key so updComboValues and the key and mouse
    // listeners can find it later.
    hm_comboFlds.put(Integer.toString(column), new ComboEditorContainer(newCombo, comboID, typeID));

    return new DefaultCellEditor(newCombo);
  }

/**
 * Method used to refresh the combo associated with a field. A text field update 
 * is a big easier since we just assign the value instead of having to reload 
 * the values from the database.
 * @param updCol int value of the column to be refreshed in the panel
 * @param comboID int with the PersistIF objects mapping to combo table
 * @param comboSubID int value in the combo table used to retrieve specific data
 */
  public void updComboValues(int updCol, int comboID, int comboSubID) {

    Object[] oArry = null;

    ComboEditorContainer cbC = (ComboEditorContainer) hm_comboFlds.get( Integer.toString(updCol));
    // Columns with no registered combo are ignored.
    if (cbC == null) {
      return;
    }

    // For comboID 60 with a sub id of zero or less, the list is left unchanged.
    if (comboID == ComboDefs.INSTRUMENT_DATA) {
      if (comboSubID > 0) {
        oArry = pIF.getComboData(comboID, comboSubID);
        if (oArry != null) {
          int size = oArry.length;
      	  cbC.m_comboBox.removeAllItems();
          for (int i = 0; i < size; i++) cbC.m_comboBox.addItem(oArry[i]);
        } else {
      	  // The selection is cleared before the items are removed. The list is then left with a
      	  // single blank placeholder so the cell never shows an empty model.
      	  cbC.m_comboBox.setSelectedIndex(-1);
      	  cbC.m_comboBox.removeAllItems();
          cbC.m_comboBox.addItem(new ComboItem(" "));
        	cbC.m_comboBox.setSelectedIndex(0);
        }
      }
    } else {
		  oArry = pIF.getComboData(comboID, comboSubID);
      if (oArry != null) {
        int size = oArry.length;
     	  cbC.m_comboBox.removeAllItems();
        for (int i = 0; i < size; i++) cbC.m_comboBox.addItem(oArry[i]);
      	// After a reload the first item is selected explicitly. The comboID 60 branch above leaves
      	// selection to the model.
      	cbC.m_comboBox.setSelectedIndex(0);
      } else {
      	cbC.m_comboBox.setSelectedIndex(-1);
      	cbC.m_comboBox.removeAllItems();
        cbC.m_comboBox.addItem(new ComboItem(" "));
      	cbC.m_comboBox.setSelectedIndex(0);
      }
    }

    cbC.m_comboBox.repaint();
  }

/***************************** start of inner class ***************************
 * Inner class used as an instance of the KeyAdapter class. It is used to do
 * searches against the list within the JComboBox similar to the way it works under
 * Windows. Multiple characters can be entered quickly to find very exact matches
 * within the list.
 */
  class MyKeyListener extends KeyAdapter {
    String pattern = "";
    long lastKeyTime;
    public void keyPressed(KeyEvent evt) {
      JComboBox cb = (JComboBox) evt.getSource();
      int curIx = cb.getSelectedIndex();
      // No selection is treated as index 0 so the search has a starting point.
      if (curIx == -1) curIx = 0;

      char ch = evt.getKeyChar();
      // Enter only opens a closed popup and is consumed. With the popup open, Enter passes through
      // to the combo's normal handling.
      if ((ch == KeyEvent.VK_ENTER) && !(cb.isPopupVisible())) {
        cb.showPopup();
        evt.consume();
        return;
      }
      // Only letters and digits feed the pattern; every other key is left to the combo.
      if (!Character.isLetterOrDigit(ch))
          return;

      int ix = processTheKey( ch, cb.getModel(), curIx);
      // nix = no item found in list
      // nui = no unique item found
      boolean nix = ix < 0;
      boolean nui = ix == curIx;

      if (!nix) {
        cb.setSelectedIndex(ix);
				// Re-entering edit mode on the model's selected cell keeps the combo editor
				// showing the new choice.
				srchTable.editCellAt(srchModel.getSelRow(),srchModel.getSelCol());
      } else {
        cb.setSelectedIndex(curIx);
				srchTable.editCellAt(srchModel.getSelRow(),srchModel.getSelCol());
      }
    }

    int processTheKey( char aKey, ComboBoxModel model, int curIx) {
      int selIx = model.getSize();
      long curTime = System.currentTimeMillis();
      aKey = Character.toLowerCase(aKey);
      // Keys typed within 800 ms of the previous key extend the pattern, so typing "b" then "r"
      // quickly searches for items starting with "br".
      if (Math.abs(curTime - lastKeyTime) < 800)
          pattern = pattern + aKey;
      else
          pattern = " " + aKey;

      lastKeyTime = curTime;

      // search items list starting at current selection
      for (int i = curIx; i < selIx; i++) {
          if (model.getElementAt( i) != null) {
            String s = model.getElementAt( i).toString().toLowerCase().trim();
            if (s.startsWith( pattern.trim()))
                return i;
        }
      }

      // didn't find it, start at beginning of list
      for (int i = 1; i < selIx; i++) {
          if (model.getElementAt( i) != null) {
            String s = model.getElementAt( i).toString().toLowerCase().trim();
            if (s.startsWith( pattern.trim()))
                return i;
        }
      }

      return -1;
    }
  }

/**
 * Method used to add a key event action to the search table. Typically used to
 * execute any Action object that is set by the calling component.
 * @param actionCmd String indicating the action command of the event
 * @param actionName String name of the key event to be attached to this panel
 * @param shortCutKey a KeyEvent code like KeyEvent.VK_E to create a key event:
 */
  public void addShortCutKey(String actionCmd, String actionName, int shortCutKey) {

    // Ctrl plus the key is bound both for focus inside the table or its cell editor and for focus
    // anywhere in the dialog. srchTable must already exist, so this can only run after
    // initSrchPanel.
    srchTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(shortCutKey, KeyEvent.CTRL_DOWN_MASK | KeyEvent.CTRL_MASK), actionName);
    srchTable.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(shortCutKey, KeyEvent.CTRL_DOWN_MASK | KeyEvent.CTRL_MASK), actionName);
    
    srchTable.getActionMap().put(actionName, new AbstractAction() {
      public void actionPerformed(ActionEvent evt) {
        // Setting the command as the source lets getActionCmd accept a key event whose own action
        // command is not one of the registered commands.
        evt.setSource(actionCmd);
        m_parent.actionPerformed(evt);
      }
    });
  }

/**
 * Method used to provide customized listeners for onKeyPressed and onMouse click
 * events on the jTable jGrid so we can process table navigation.
 */
  private void createTableKeys() {

    try {

      // A typed key moves focus into the cell's editor component instead of leaving it on the
      // table.
      srchTable.setSurrendersFocusOnKeystroke(true);

      tblKeyL = new SrchTblKeyActions(srchTable, pIF, srchModel, dlgM, hm_txtFlds, hm_comboFlds);

/********************************** handle TAB key ************************************************/

      String actionName = "selectNextColumnCell";

      // The stock JTable action is fetched before it is replaced. The wrapper delegates to this
      // saved reference; fetching it after the put would return the wrapper itself.
      final Action tabAction = srchTable.getActionMap().get(actionName);

      srchTable.getActionMap().put(actionName, new AbstractAction() {
        public void actionPerformed(ActionEvent evt) {
          // While the model is in edit state the key goes to tblKeyL, tagged by the source string.
          // Otherwise the standard JTable navigation runs. The same pattern is repeated for each
          // key below.
          if (!srchModel.getEditState()) {
            tabAction.actionPerformed(evt);
          } else {
            evt.setSource("TAB");   // for compatability usage
            tblKeyL.actionPerformed(evt);
          }
        }
      });

/********************************** handle ENTER key ************************************************/

      actionName = "selectNextRowCell";
  
      final Action enterAction = srchTable.getActionMap().get(actionName);
  
      srchTable.getActionMap().put(actionName, new AbstractAction() {
        public void actionPerformed(ActionEvent evt) {    
          if (!srchModel.getEditState()) {
            enterAction.actionPerformed(evt);
          } else {
            evt.setSource("ENTER");   // for compatability usage 
            tblKeyL.actionPerformed(evt);
          }
        }
      });

/********************************** handle SHIFT+ENTER key ************************************************/

      actionName = "selectPreviousRowCell";

      final Action shiftEnterAction = srchTable.getActionMap().get(actionName);

      srchTable.getActionMap().put(actionName, new AbstractAction() {
        public void actionPerformed(ActionEvent evt) {
          if (!srchModel.getEditState()) {
            shiftEnterAction.actionPerformed(evt);
          } else {
            evt.setSource("SHIFT_ENTER");   // for compatability usage    
            tblKeyL.actionPerformed(evt);
          }
        }
      });

/********************************** handle SHIFT+TAB key ************************************************/

      actionName = "selectPreviousColumnCell";

      final Action backTabAction = srchTable.getActionMap().get(actionName);

      srchTable.getActionMap().put(actionName, new AbstractAction() {
        public void actionPerformed(ActionEvent evt) {
          if (!srchModel.getEditState()) {
            backTabAction.actionPerformed(evt);
          } else {
            evt.setSource("BACKTAB");  // for compatability usage    
            tblKeyL.actionPerformed(evt);
          }
        }
      });

/********************************** handle RightArrow key ************************************************/


      actionName = "selectNextColumn";

      final Action rightAction = srchTable.getActionMap().get(actionName);

      srchTable.getActionMap().put(actionName, new AbstractAction() {
        public void actionPerformed(ActionEvent evt) {
          if (!srchModel.getEditState()) {
            rightAction.actionPerformed(evt);
          } else {
            evt.setSource("ARROW_RIGHT");    // for compatability usage    
            tblKeyL.actionPerformed(evt);
          }
        }
      });

/********************************** handle LeftArrow key ************************************************/

      actionName = "selectPreviousColumn";

      final Action leftAction = srchTable.getActionMap().get(actionName);

      srchTable.getActionMap().put(actionName, new AbstractAction() {
        public void actionPerformed(ActionEvent evt) {
          if (!srchModel.getEditState()) {
            leftAction.actionPerformed(evt);
          } else {
            evt.setSource("ARROW_LEFT");   // for compatability usage 
            tblKeyL.actionPerformed(evt);
          }
        }
      });

/********************************** handle UpArrow key ************************************************/

      actionName = "selectPreviousRow";

      final Action upAction = srchTable.getActionMap().get(actionName);

      srchTable.getActionMap().put(actionName, new AbstractAction() {
        public void actionPerformed(ActionEvent evt) {
          if (!srchModel.getEditState()) {
            upAction.actionPerformed(evt);
          } else {
            evt.setSource("UP");   // for compatability usage
            tblKeyL.actionPerformed(evt);
          }
        }
      });

/********************************** handle DownArrow key ************************************************/

      actionName = "selectNextRow";

      final Action downAction = srchTable.getActionMap().get(actionName);

      srchTable.getActionMap().put(actionName, new AbstractAction() {
        public void actionPerformed(ActionEvent evt) {
          if (!srchModel.getEditState()) {
            downAction.actionPerformed(evt);
          } else {
            evt.setSource("DOWN");   // for compatability usage
            tblKeyL.actionPerformed(evt);
          }
        }
      });

/********************************** handle PAGE_UP key ************************************************/

      actionName = "scrollUpChangeSelection";

      final Action pgUpAction = srchTable.getActionMap().get(actionName);

      // Page Up and Page Down do nothing while the model is in edit state; there is no tblKeyL
      // branch for them.
      srchTable.getActionMap().put(actionName, new AbstractAction() {
        public void actionPerformed(ActionEvent evt) {
          if (!srchModel.getEditState()) {
            pgUpAction.actionPerformed(evt);
          } 
        }
      });

/********************************** handle PAGE_DOWN key ************************************************/

      actionName = "scrollDownChangeSelection";

      final Action pgDownAction = srchTable.getActionMap().get(actionName);

      srchTable.getActionMap().put(actionName, new AbstractAction() {
        public void actionPerformed(ActionEvent evt) {
          if (!srchModel.getEditState()) {
            pgDownAction.actionPerformed(evt);
          } 
        }
      });

/********************************** handle HOME key ************************************************/

      actionName = "selectFirstColumn";

      final Action homeAction = srchTable.getActionMap().get(actionName);

      srchTable.getActionMap().put(actionName, new AbstractAction() {
        public void actionPerformed(ActionEvent evt) {
          if (!srchModel.getEditState()) {
            homeAction.actionPerformed(evt);
          } else {
            evt.setSource("HOME");   // for compatability usage 
            tblKeyL.actionPerformed(evt);
          }
        }
      });

/********************************** handle END key ************************************************/

      actionName = "selectLastColumn";

      final Action endAction = srchTable.getActionMap().get(actionName);

      srchTable.getActionMap().put(actionName, new AbstractAction() {
        public void actionPerformed(ActionEvent evt) {
          if (!srchModel.getEditState()) {
            endAction.actionPerformed(evt);
          } else {
            evt.setSource("END");   // for compatability usage 
            tblKeyL.actionPerformed(evt);
          }
        }
      });

/********************************** handle COPY key ************************************************/

      actionName = "copy";

      srchTable.getActionMap().get(actionName);

      // Copy is forwarded only when the model is not in edit state. While editing, the keystroke
      // is swallowed and the standard copy never runs.
      srchTable.getActionMap().put(actionName, new AbstractAction() {
        public void actionPerformed(ActionEvent evt) {
          if (!srchModel.getEditState()) {
            evt.setSource("COPY");   // for compatability usage 
            tblKeyL.actionPerformed(evt);
          } 
        }
      });

/********************************** handle PASTE key ************************************************/

      actionName = "paste";

      srchTable.getActionMap().get(actionName);

      // Paste is always forwarded to tblKeyL, whatever the edit state. The standard paste action
      // is never called.
      srchTable.getActionMap().put(actionName, new AbstractAction() {
        public void actionPerformed(ActionEvent evt) {
            evt.setSource("PASTE");   // for compatability usage 
            tblKeyL.actionPerformed(evt);
        }
      });
    }
    catch (Exception e) { 
    }
  }

  private void jbInit() throws Exception {

    Border border11 = BorderFactory.createEtchedBorder();

    getContentPane().setLayout(borderLayout3);
    rootPanel.setLayout(borderLayout2);
    centerPanel.setLayout(borderLayout1);
    bottomPanel.setLayout(gridBagLayout2);
    jToolBar1.setBackground(Colors.StdPanelColor);

    jToolBar1.setFloatable(false);

    // Closing the window only hides it, which ends the modal wait in displaySrchWin without
    // disposing the dialog.
    setDefaultCloseOperation(HIDE_ON_CLOSE);

    bottomPanel.setBackground(Colors.StdPanelColor);
    bottomPanel.setBorder(Borders.StdBtnPanelBorder);

    jMenuBar1.setBackground(Colors.StdPanelColor);

    runSrchBtn.setBackground(Colors.StdBtnColor);

    runSrchBtn.setBorder(Borders.nonDefBtnBorder);
    runSrchBtn.setMinimumSize(new Dimension(80,40));
    runSrchBtn.setPreferredSize(new Dimension(80,40));
    runSrchBtn.setVerticalAlignment(SwingConstants.CENTER);
		runSrchBtn.setHorizontalAlignment(SwingConstants.CENTER);
    runSrchBtn.setFont(Fonts.sansSerif_Bold11);
    runSrchBtn.setText("<html><center><U>S</U>earch<center><html>");
		runSrchBtn.setActionCommand(SEARCH_CMD);
		runSrchBtn.addActionListener(this);

    newSrchBtn.setBackground(Colors.StdBtnColor);
    newSrchBtn.setBorder(Borders.nonDefBtnBorder);
    newSrchBtn.setFont(Fonts.sansSerif_Bold11);
    newSrchBtn.setText("<html><center><U>N</U>ew Search<center><html>");
		newSrchBtn.setVerticalAlignment(SwingConstants.CENTER);
		newSrchBtn.setHorizontalAlignment(SwingConstants.CENTER);
		newSrchBtn.setMinimumSize(new Dimension(90,40));
    newSrchBtn.setPreferredSize(new Dimension(90,40));
		newSrchBtn.setActionCommand(NEW_SEARCH_CMD);
		newSrchBtn.addActionListener(this);

    selAllRowsBtn.setMinimumSize(new Dimension(80,40));
    selAllRowsBtn.setPreferredSize(new Dimension(80,40));
    selAllRowsBtn.setBorder(Borders.nonDefBtnBorder);
    selAllRowsBtn.setBackground(Colors.StdBtnColor);
    selAllRowsBtn.setVerticalAlignment(SwingConstants.TOP);
    selAllRowsBtn.setVerticalTextPosition(SwingConstants.CENTER);
		selAllRowsBtn.setHorizontalAlignment(SwingConstants.CENTER);
  	selAllRowsBtn.setHorizontalTextPosition(SwingConstants.CENTER);
    selAllRowsBtn.setFont(Fonts.sansSerif_Bold11);
		selAllRowsBtn.setActionCommand(SELECT_ALL_CMD);
		selAllRowsBtn.addActionListener(this);

    // In SINGLE_SELECTION mode the button is disabled and its label drawn grey. actionPerformed
    // also checks selType, so the Ctrl+E shortcut has no effect either.
    if (selType == SINGLE_SELECTION) {
      selAllRowsBtn.setEnabled(false);
      selAllRowsBtn.setText("<html><center><FONT COLOR='#A9A9A9'>S<U>e</U>lect All<br>Rows</br></FONT></center></html>");
    } else {
      selAllRowsBtn.setText("<html><center>S<U>e</U>lect All<br>Rows<br><center><html>");
    }

    grabSelRowsBtn.setMinimumSize(new Dimension(80,40));
    grabSelRowsBtn.setPreferredSize(new Dimension(80,40));
    grabSelRowsBtn.setBorder(Borders.nonDefBtnBorder);
    grabSelRowsBtn.setBackground(Colors.StdBtnColor);
    grabSelRowsBtn.setVerticalAlignment(SwingConstants.TOP);
    grabSelRowsBtn.setVerticalTextPosition(SwingConstants.CENTER);
    grabSelRowsBtn.setHorizontalAlignment(SwingConstants.CENTER);
  	grabSelRowsBtn.setHorizontalTextPosition(SwingConstants.CENTER);
    grabSelRowsBtn.setFont(Fonts.sansSerif_Bold11);
    grabSelRowsBtn.setText("<html><center><U>R</U>etrieve<br>Selected Rows<br><center><html>");
		grabSelRowsBtn.setActionCommand(RETRIEVE_ROWS_CMD);
		grabSelRowsBtn.addActionListener(this);

    closeBtn.setMinimumSize(new Dimension(80,40));
    closeBtn.setPreferredSize(new Dimension(80,40));
    closeBtn.setVerticalAlignment(SwingConstants.CENTER);
		closeBtn.setHorizontalAlignment(SwingConstants.CENTER);
    closeBtn.setBackground(Colors.StdBtnColor);
    closeBtn.setBorder(Borders.nonDefBtnBorder);
    closeBtn.setFont(new java.awt.Font("SansSerif", Font.BOLD, 11));
    closeBtn.setText("<html><center>Cl<U>o</U>se...<center><html>");
		closeBtn.setActionCommand(CLOSE_WIN_CMD);
		closeBtn.addActionListener(this);

    rowCntPanel.setLayout(gridBagLayout1);
    rowCntPanel.setBorder(border11);
    rowCntPanel.setToolTipText("Start A New Search");
    rowCntPanel.setBackground(Colors.StdPanelColor);

    rowCntLabel.setFont(Fonts.sansSerif_Bold11);
		rowCntLabel.setHorizontalAlignment(SwingConstants.CENTER);
    rowCntLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    rowCntLabel.setText("Row Count:");

    curRowCntLabel.setFont(Fonts.sansSerif_Bold12);
		curRowCntLabel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		curRowCntLabel.setHorizontalAlignment(SwingConstants.CENTER);
    curRowCntLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    curRowCntLabel.setText("0");
    curRowCntLabel.setBackground(Colors.StdBtnColor);

    jMenu1.setText("File");

    exitMenuItem.setText("Exit...");

    exitMenuItem.setBackground(Colors.StdPanelColor);

    jMenuBar1.add(jMenu1);
    jMenu1.add(exitMenuItem);
    jMenu1.setBackground(Colors.StdPanelColor);

    bottomPanel.add(runSrchBtn,    new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(16, 0, 0, 0), 16, 8));
    bottomPanel.add(selAllRowsBtn,    new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(17, 8, 0, 0), 6, 7));
    bottomPanel.add(grabSelRowsBtn,          new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(16, 6, 0, 0), 41, 8));
    bottomPanel.add(closeBtn,          new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(16, 6, 0, 0), 41, 8));
    bottomPanel.add(jLabel1,  new GridBagConstraints(3, 2, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 136, 8, 34), 20, 0));

    bottomPanel.add(rowCntPanel, new GridBagConstraints(0, 0, 5, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    rowCntPanel.add(rowCntLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(-1, 256, 1, 0), 4, 10));
    rowCntPanel.add(curRowCntLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(-1, 16, 1, 8), 73, 3));
    rowCntPanel.add(newSrchBtn,    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 81, 5, 0), 16, 1));

		rootPanel.setBackground(Colors.StdPanelColor);

    // The search panel is built before SearchDspFormatter. srchTable and the field maps must exist
    // before any shortcut or initNewSearch call.
    srchPanel = initSrchPanel();
  	dspFmt = new SearchDspFormatter(this, pIF, dlgM);
    // SearchDspFormatter has to be a JPanel for this cast to succeed.
    dspFmtPanel = (JPanel) dspFmt;

    JPanel fillerPanel = new JPanel();

    Border raisedbevel = BorderFactory.createRaisedBevelBorder();

    // borderLayout1 is shared with centerPanel only until centerPanel is switched to a BoxLayout
    // below, so fillerPanel ends up its sole user.
    fillerPanel.setLayout(borderLayout1);
    fillerPanel.setBorder(raisedbevel);
    fillerPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, 40));

    JLabel newLabel = new JLabel("Search Results Window:");
    newLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
    newLabel.setHorizontalAlignment(SwingConstants.CENTER);
    newLabel.setFont(Fonts.dialog_Bold_12);
    fillerPanel.add(newLabel);

    // Criteria, caption, gap and results are stacked vertically. The criteria panel is capped at
    // 80 pixels high and the caption at 40, and the results panel takes what remains.
    centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));

    srchPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    srchPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, 80));
    srchPanel.setPreferredSize(new Dimension(800, 80));
    centerPanel.add(srchPanel);

    fillerPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    fillerPanel.setPreferredSize(new Dimension(800, 40));
    fillerPanel.setBackground(Colors.StdPanelColor);
    centerPanel.add(fillerPanel);

    centerPanel.add(Box.createRigidArea(new Dimension(0, 5)));

    dspFmtPanel.setPreferredSize(new Dimension(800, 150));
    dspFmtPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    centerPanel.add(dspFmtPanel);

    getContentPane().add(rootPanel, BorderLayout.CENTER);
    rootPanel.add(jToolBar1, BorderLayout.NORTH);
    rootPanel.add(centerPanel, BorderLayout.CENTER);
    rootPanel.add(bottomPanel, BorderLayout.SOUTH);

    setJMenuBar(jMenuBar1);

    addToBtnActions("Search", SEARCH_CMD, SEARCH_NAME, m_parent);  // have to put this here because objects not instantiated until end of method
    addShortCutKey(SEARCH_CMD, SEARCH_NAME, SEARCH_KEY);
    addToBtnActions("New Search", NEW_SEARCH_CMD, NEW_SEARCH_NAME, m_parent);
    addShortCutKey(NEW_SEARCH_CMD, NEW_SEARCH_NAME, NEW_SEARCH_KEY);
    addToBtnActions("Select All", SELECT_ALL_CMD, SELECT_ALL_NAME, m_parent);
    addShortCutKey(SELECT_ALL_CMD, SELECT_ALL_NAME, SELECT_ALL_KEY);
    addToBtnActions("Retrieve Rows", RETRIEVE_ROWS_CMD, RETRIEVE_ROWS_NAME, m_parent);
    addShortCutKey(RETRIEVE_ROWS_CMD, RETRIEVE_ROWS_NAME, RETRIEVE_ROWS_KEY);
    addToBtnActions("Close", CLOSE_WIN_CMD, CLOSE_WIN_NAME, m_parent);
    addShortCutKey(CLOSE_WIN_CMD, CLOSE_WIN_NAME, CLOSE_WIN_KEY);

    pack();
    rootPanel.updateUI();
  }
}
