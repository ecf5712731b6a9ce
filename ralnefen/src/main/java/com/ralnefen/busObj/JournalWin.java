/*
 * Builds and runs a Swing journal-entry window. Its center is a JTable over JournalDataModel, and
 * each column's renderer, editor, width and typing filter come from that column's ColumnData.
 * Around the table sit a memorized-transactions bar, a row-count and sort-by panel, and balance
 * and details buttons. Buttons and Ctrl shortcuts all arrive at actionPerformed, which resolves
 * the command through aL_btnActions and asks the model to balance, sort, show details or handle
 * memorized transactions. The per-column editor fields are kept in hm_txtFlds and hm_comboFlds,
 * keyed by column index. Those maps are shared with the key, mouse and button-panel helpers. The
 * constructor runs jbInit, which builds everything and queues ShowJournalFrame, and exitWin tears
 * the window down when it closes.
 */
package com.ralnefen.busObj;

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
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistIF;
import com.ralnefen.persistObj.PersistMgr;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

/**
 * Listens to its own buttons as an ActionListener and to the sort-by check boxes as an
 * ItemListener; m_parent points back to this object so shortcut actions and button entries can
 * forward events here.
 */
public class JournalWin extends JFrame implements ActionListener,
                                            ItemListener
{
  /**
   * Logger for errors raised during construction and while refilling combo boxes.
   */
  private static final Log log = LogFactory.getLog(PersistMgr.class);

  /*
   * Variables and constants for Server/Connection Management when sending or receiving messages
   */
  protected PersistIF         pIF = null;

  /**
   * Primary key read from pIF when the window is constructed.
   */
  private long                recKey1 = 0;

  /**
   * Dialog helper created before jbInit and passed to the model, the key, mouse and button-panel
   * helpers; exitWin frees it after all of them.
   */
  protected DialogMgr         dlgM = null;     // Dialog Manager
  protected JFrame            rootFrame = null;

  protected ArrayList         aL_critCols = null;    // contains the criteria column(s)
  protected ArrayList         aL_dispCols = null;    // contains the column(s) to be displayed
  protected ArrayList         aL_modelDispCols = null;   // contains the model column(s) to be displayed
  protected HashMap           hm_dispCols = null;    // contains the displayable columns positions in the list
  /**
   * Maps a column index written as text, e.g. "3" for column 3, to the TextFieldContainer holding
   * that column's editor field; filled in initJournalPanel and read by updDebitCredit and
   * getDebitCreditVal.
   */
  protected HashMap           hm_txtFlds = null;
  /**
   * Same keying as hm_txtFlds, but each value is the ComboEditorContainer of a combo column;
   * filled by getComboEditor and read by updComboValues.
   */
  protected HashMap           hm_comboFlds = null;
  /**
   * Entries added by addToBtnActions in jbInit; getActionCmd accepts only commands found here, so
   * an unregistered command is ignored by actionPerformed.
   */
  protected ArrayList         aL_btnActions = null;
  protected int               selType = 0;        // Table row selection type

  /**
   * Set to this window by the constructor; used as the listener in button entries and by the
   * shortcut actions to reach actionPerformed.
   */
  protected JournalWin        m_parent = null;

  /**
   * Created in createTableKeys and handed to JournalBtnPanel; receives the navigation, copy and
   * paste keys rerouted from the table.
   */
  protected JournalTblKeyActions     tblKeyL = null;
  protected MouseListener            msL = null;
  protected MouseAdapter             tblHdrL = null;
  protected JournalBtnPanel          journalBtnPanel = null;
  protected JScrollPane              tblScrollPane = null;

  /**
   * The underlined letter in each label marks its shortcut: l for Select and M for Memorize,
   * matching SEL_TRANS_KEY and MEM_TRANS_KEY; enable labels draw in black and disable labels in
   * gray.
   */
  private final static  String SEL_TRANS_HTML_ENABLE_LABEL = "<html><center><FONT COLOR='#000000'>Se<U>l</U>ect</FONT></center></hmtl>";
  private final static  String SEL_TRANS_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'>Se<U>l</U>ect</FONT></center></hmtl>";
  private final static  String MEM_TRANS_HTML_ENABLE_LABEL = "<html><center><FONT COLOR='#000000'><U>M</U>emorize</FONT></center></hmtl>";
  private final static  String MEM_TRANS_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'><U>M</U>emorize</FONT></center></hmtl>";

  private final static String BALANCE_NAME  = "BALANCE";
  private final static String DETAILS_NAME  = "DETAILS";
  private final static String SORT_NAME     = "SORT";
  private final static String SEL_TRANS_NAME= "SELECT";
  private final static String MEM_TRANS_NAME= "MEMORIZE";

  /**
   * addShortCutKey binds each key with Ctrl held, so Ctrl+B balances, Ctrl+E opens details, Ctrl+T
   * sorts, Ctrl+L selects and Ctrl+M memorizes.
   */
  private final static int     BALANCE_KEY    = KeyEvent.VK_B;
  private final static int     DETAILS_KEY    = KeyEvent.VK_E;
  private final static int     SORT_KEY       = KeyEvent.VK_T;
  private final static int     SEL_TRANS_KEY  = KeyEvent.VK_L;
  private final static int     MEM_TRANS_KEY  = KeyEvent.VK_M;

  /**
   * Action commands set on the buttons and registered in aL_btnActions; actionPerformed compares
   * the resolved command against these strings.
   */
  private final static String BALANCE_CMD     = "BALANCE";
  private final static String DETAILS_CMD     = "DETAILS";
  private final static String SORT_CMD        = "SORT";

  /**
   * MULTIPLE_SELECTION is also passed to JTable.setSelectionMode, where the value 2 is Swing's
   * multiple-interval selection mode.
   */
  private final static int SINGLE_SELECTION       = 1;
  private final static int MULTIPLE_SELECTION = 2;

  private final static String SEL_TRANS_CMD   = "SELTRAN";
  private final static String MEM_TRANS_CMD   = "MEMTRAN";


  /**
   * Container tree built in jbInit: rootPanel holds jMemPanel at the top, the table panel in the
   * center and bottomPanel at the bottom.
   */
  JPanel rootPanel = new JPanel();
  JPanel jMemPanel = new JPanel();
  JPanel centerPanel = new JPanel();
  JPanel bottomPanel = new JPanel();
  JButton savRptBtn = new JButton();
  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu jMenu1 = new JMenu();
  JMenuItem exitMenuItem = new JMenuItem();
  JLabel jLabel1 = new JLabel();
  JLabel rptFolderLabel = new JLabel();

/**
 * Views
 */
  protected JournalDataModel   journalModel = null;
  protected JScrollPane        journalScrollPane = null;
  protected JTable             journalTable = null;

  protected JPanel             journalTablePanel = null;

  Border border6;
  Border border7;
  Border border9;
  Border border10;
  /**
   * rowCntPanel lays out, from left to right, the row-count label and value, the sort-by panel, a
   * spacer label, the balance button and the details button.
   */
  JPanel rowCntPanel = new JPanel();
  JLabel rowCntLabel = new JLabel();
  JLabel curRowCntLabel = new JLabel();
  JLabel balanceLabel = new JLabel();
  JButton balanceValBtn = new JButton();
  JPanel balByPanel = new JPanel();
  JLabel balByLabel = new JLabel("Sort By :   ");
  /**
   * Sort-by choices; jbInit selects all four at start, and callers read them through
   * isEntSelected, isAcctSelected, isCurrSelected and isTraderSelected.
   */
  JCheckBox entCheckBox = new JCheckBox("Entity");
  JCheckBox acctCheckBox = new JCheckBox("Account");
  JCheckBox currCheckBox = new JCheckBox("Currency");
  JCheckBox traderCheckBox = new JCheckBox("Trader");
  JButton sortBtn = new JButton();
  Border balByBorder1 = BorderFactory.createLoweredBevelBorder();
  Border balByBorder2 = new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(148, 145, 140));
  /**
   * An etched outer border around a lowered bevel, used to frame balByPanel.
   */
  Border compound1 = BorderFactory.createCompoundBorder(balByBorder2,balByBorder1);
  JButton detailBtn = new JButton();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  /*
   * Image Icons for Balance Button
   */
  private final ImageIcon inBalIcon = new ImageIcon("C:\\sysFiles\\gifs\\InBal.gif");
  private final ImageIcon outBalIcon = new ImageIcon("C:\\sysFiles\\gifs\\OutBal.gif");
  private final ImageIcon checkBalIcon = new ImageIcon("C:\\sysFiles\\gifs\\CheckBal2.gif");

  /**
   * Button texts; the underlined letter matches each shortcut key, e.g. B for BALANCE_KEY, e for
   * DETAILS_KEY and t for SORT_KEY.
   */
  private final String inBalText = "<html><center><U>B</U>alanced<center><html>";
  private final String outBalText = "<html><center> Not <U>B</U>alanced<center><html>";
  private final String checkBalText = "<html><center>Check <U>B</U>alance<center><html>";
  private final String detailsText = "<html><center>D<U>e</U>tails..<center><html>";
  private final String sortText = "<html><center>Sor<U>t</U><center><html>";

  /**
   * Balance states understood by changeBalIcon; any other value gets the Check Balance look.
   */
  public final static  short    OUT_OF_BALANCE = 1;
  public final static  short    IN_BALANCE     = 2;
  public final static  short    CHECK_BALANCE  = 3;

  /**
   * Changed only through setBalStatus; changeBalIcon does not update it.
   */
  protected short balanceStatus = IN_BALANCE;
  /**
  * Constructor
  * @param rootFrame JFrame
  * @param pIF PersistIF
  */
  public JournalWin(JFrame rootFrame, PersistIF pIF) throws Exception
  {
    this.pIF = pIF;
    this.rootFrame = rootFrame;

    /* 
     * Set the primary key 
     */
    recKey1 = pIF.getRecKey1();
    recKey1 = recKey1;

    selType = MULTIPLE_SELECTION;
    // m_parent must be set before jbInit, because jbInit passes it to the model, the button panel
    // and the button entries.
    m_parent = this;

    try
    {
      // Collections are created before jbInit, because initJournalPanel fills hm_txtFlds and
      // hm_comboFlds and jbInit adds to aL_btnActions.
      aL_critCols = new ArrayList(0);
      aL_dispCols = new ArrayList(0);
      aL_modelDispCols = new ArrayList(0);
      hm_dispCols = new HashMap(0);
      aL_btnActions = new ArrayList(5);
      hm_txtFlds = new HashMap(0);
      hm_comboFlds = new HashMap(0);
      // DialogMgr must exist before jbInit, since the model and the helpers created there receive
      // it.
      dlgM = new DialogMgr(this);
      jbInit();

      setTitle("Ralnefen - Journal Entry : " + pIF.getDbName());
    }
    catch(Exception e)
    {
      /*
       * Clean up any resources and 
       * throw the exception.
       */
      log.error("JournalWin(): Exception = " + e.toString());
      // On any setup failure the partly built window is released through exitWin and the exception
      // is rethrown, so the caller never gets a half-built window.
      freeMemResources();
      throw e;
    }
  }



  /**
   * Public release entry point; it only runs exitWin, so the same once-per-window rule applies.
   */
  public void freeMemResources()
  {
    exitWin();
  }



  /**
   * Hides the window, unregisters it under "Journal Entry" and releases every map, listener, model
   * and panel. It reads pIF, jMemPanel, balByPanel and rootPanel without null checks
   * and then nulls them, so it can run only once per window. The windowClosing listener calls it
   * just before dispose().
   */
  public void exitWin()
  {
    setVisible(false);
    // Removes this window's registration in pIF under the journal entry node name; this needs pIF,
    // which is why pIF is cleared last.
    pIF.unRegisterWinInfo(PersistIF.JOURNAL_ENTRY_NODE_NAME);

    if (hm_txtFlds != null)
    {
      hm_txtFlds.clear();
      hm_txtFlds = null;
    }

    if (hm_comboFlds != null)
    {      
      hm_comboFlds.clear();
      hm_comboFlds = null;
    }

    if (aL_critCols != null)
    {
      aL_critCols.clear();
      aL_critCols = null;
    }

    if (aL_dispCols != null)
    {
      aL_dispCols.clear();
      aL_dispCols = null;
    }

    if (aL_modelDispCols != null)
    {
      aL_modelDispCols.clear();
      aL_modelDispCols = null;
    }

    if (hm_dispCols != null)
    {
      hm_dispCols.clear();
      hm_dispCols = null;
    }

    tblScrollPane = null;
    journalScrollPane = null;

    jMemPanel.removeAll();
    jMemPanel = null;
    balByPanel.removeAll();
    balByPanel = null;
    /**
     * Listeners
     */
    if (msL != null)
    {
       ((JournalMouseListener)msL).freeMemResources();
        msL = null;
    }

    if (tblKeyL != null)
    {
        tblKeyL.freeMemResources();
        tblKeyL = null;
    }

    if (tblHdrL != null)
    {
        ((JournalHdrListener)tblHdrL).freeMemResources();
        tblHdrL = null;
    }

    if (journalBtnPanel != null)
    {
       journalBtnPanel.freeMemResources();
       journalBtnPanel = null;
    }

    // Clears every button entry before the list itself is released.
    removeBtnActions();
    if (aL_btnActions != null)
    {
      aL_btnActions.clear();
      aL_btnActions = null;
    }
    /********************
     * Models: Must remove listener from model
     ********************/
    if (journalModel != null)
    {
        journalModel.freeMemResources();
        journalModel = null;
    }

    /********************
     * Views: Must remove listeners from view
     ********************/
    if (journalTable != null)
    {
      journalTable.removeAll();
      journalTable = null;
    }

    journalTablePanel = null;
    rootPanel.removeAll();
    rootPanel = null;

    if (dlgM != null)
    {
      dlgM.freeMemResources();
      dlgM = null;
    }

    // The shared objects are dropped last, after every helper that used them has been freed.
    pIF = null;
    m_parent = null;
    rootFrame = null;
  }





  /**
  * Sets the Table Server Recovery Block
  */
  public short setTblSrvRecvBlock()
  {
    // pIF reports the outcome as a code. processJMSError turns it into 1 for success or an
    // unrecognized code, -2 while a reconnection is running and -3 when another window is waiting
    // on the server, and it shows an error dialog for the last two.
    short retCode = pIF.updTblSrvCondVars(PersistIF.SET_RECVBLOCK);
    return processJMSError(retCode);
  }


  /**
  * Processes the Return Code and 
  * states if an error occurred inside
  * the JMS layer.
  */
  public int processMsgErrCode(
                                           JMSMessage msg,
                                           short retDetail)
  {
    short errCode = 0;

    // With a message, its error code is used. Codes 5500 to 5505 go through processJMSError and
    // become 1, -2 or -3, and any other code, e.g. 0, is returned unchanged. Without a message,
    // retDetail is returned as is and is not mapped.
    if (msg != null)
    {
       errCode = msg.getErrorCode();

       if (errCode >= 5500 &&
           errCode <= 5505)
         errCode = processJMSError(errCode);
    }
    else
       errCode = retDetail;

    return errCode;
  }


  /**
  * Processes the Return Code and 
  * states if an error occurred inside
  * the JMS layer.
  */
  public int processMsgErrCode(JMSMessage msg)
  {
    // Same mapping as the two-argument form, but msg must not be null.
    short errCode = msg.getErrorCode();

    if (errCode >= 5500 &&
        errCode <= 5505)
        errCode = processJMSError(errCode);

    return errCode;
  }


  /**
  * Processes the Return Code and 
  * states if an error occurred inside
  * the JMS layer.
  */
  private short processJMSError(short jmsErrCode)
  {
    // Only the receive-block and reconnection codes are recognized here; every other code returns
    // 1, the same value as success, and shows no dialog.
    switch (jmsErrCode)
    {
      case PersistIF.SET_RECVBLOCK_SUCCESS:
      {
        return 1;
      }
      case PersistIF.RECONN_RESTARTED:
      case PersistIF.RECONN_IN_PROGRESS:
      {
        // Returning -2 tells the caller that the server link is being re-established and the
        // request did not go out.
        dlgM.showDialog(
                                  null,
                                  "ERROR: Server Connection Invalid.\n" +
                                  "Reconnection is in progress!",
                                  JOptionPane.ERROR_MESSAGE);
        return -2;
      }   
      case PersistIF.SET_RECVBLOCK_FAILURE:
      {
        dlgM.showDialog(
                                  null,
                                  "ERROR: Send Failed due\n" +
                                  "to another window waiting" +
                                  "on a response from server!", 
                                  JOptionPane.ERROR_MESSAGE);
        return -3;
      }
      default:
      {
        return 1;
      }
    }
  }






  /**
  * Removes the button actions from memory
  */
  private void removeBtnActions()
  {
    // Each BtnPanelActions entry is cleared before the list is emptied.
    int size = aL_btnActions.size();

    for (int i = 0; i < size; i++)
      ((BtnPanelActions)aL_btnActions.get(i)).clear();

    aL_btnActions.clear();
  }





  /**
  * Adds to the button action list
  */
  private void addToBtnActions(String btnLabel, String actionCmd, String actionName, ActionListener actionListener)
  {
    // Entries are matched later by their command string in getActionCmd.
    aL_btnActions.add(new BtnPanelActions(btnLabel,actionCmd,actionName,actionListener));
  }



  /**
  * Returns the corresponding Action Command for the ActionEvent "actCmd"
  * @param evt ActionEvent
  * @return String = name of action to perform
  */
  private String getActionCmd(ActionEvent evt)
  {
    // First pass: buttons carry their command in the event's action command, e.g. the Sort button
    // fires "SORT".
    String actCmd = evt.getActionCommand();
    int size = aL_btnActions.size();

    /*
     * Check if source is the action command
     */
    for (int i = 0; i < size; i++)
    {
       if (((BtnPanelActions)aL_btnActions.get(i)).m_actionCmd.equals(actCmd))
          return actCmd;
    }

    /*
     * Check if source is a string
     */
    String srcCmd = (String)evt.getSource();
    for (int i = 0; i < size; i++)
    {
       if (((BtnPanelActions)aL_btnActions.get(i)).m_actionCmd.equals(srcCmd))
          return srcCmd;
    }

    // null means the event matched no registered command, and actionPerformed then does nothing.
    return null;
  }




  /**
  * ActionPerformed Events for the Journal Window
  */
  public void actionPerformed(ActionEvent evt)
  {
     String cmd = getActionCmd(evt);
     Debug.println("JournalWin:actionPerformed(): cmd = " + cmd);

     if (cmd == null)
        return;

     if (cmd.compareTo(BALANCE_CMD) == 0)
     {
         // Stopping the cell editor first commits any value still being typed, so balanceEntry
         // sees it.
         TableCellEditor ce = journalTable.getCellEditor();
         if (ce != null)
         {
           ce.stopCellEditing();
         }
   
         ce = null;
         /*
          * Balance the entered values
          * and changed the icon to 
          * reflect the change to the user.
          */
         short balRet = journalModel.balanceEntry();
         if (balRet == 1)
         {
             // The icon change is posted with invokeLater from a short-lived thread, so it runs on
             // the event thread after this event has finished rather than inside it.
             Thread t = new Thread()
             {
               public void run()
               {
                 try 
                 {
                   SwingUtilities.invokeLater(new Runnable()
                   {
                     public void run()
                     {
                       changeBalIcon(IN_BALANCE);
                     }   
                   }); 
                 }
                 catch (Exception e)
                 {}
               }
             };
             t.start();
         }
         else
         {
             Thread t = new Thread()
             {
               public void run()
               {
                 try 
                 {
                   SwingUtilities.invokeLater(new Runnable()
                   {
                     public void run()
                     {
                       changeBalIcon(OUT_OF_BALANCE);
                     }   
                   }); 
                 }
                 catch (Exception e)
                 {}
               }
             };
             t.start();
         }
     }
     else if (cmd.compareTo(DETAILS_CMD) == 0)
     {
         /*
          * Bring up the details
          * window.
          */
         journalModel.showDetailsWin();
     }
     else if (cmd.compareTo(SORT_CMD) == 0)
     {
         // Sorting cancels an open edit instead of committing it, so a half-typed value is dropped
         // before the rows move.
         TableCellEditor ce = journalTable.getCellEditor();
         if (ce != null)
         {
           ce.cancelCellEditing();
         }

         // Selecting column 0 and then clearing the selection leaves no row or cell selected while
         // the rows are reordered.
         journalTable.setColumnSelectionInterval(0,0);
         journalTable.clearSelection();
         // Sort rows
         journalModel.sortRows();
         // Focus returns to the table so the keyboard can be used right after sorting.
         journalTable.requestFocus();
     }
     else if (cmd.equals(MEM_TRANS_CMD))
     {
        /*
         * Save to memorized transactions
         */
        journalModel.saveMemTrans();

        journalTable.requestFocus();
     }
     else if (cmd.equals(SEL_TRANS_CMD))
     {
        /*
         * Show the memorized transactions dialog
         */
        journalModel.showMemTransDlg();

        // After the dialog closes, the button panel refreshes which of its buttons are active, so
        // they match the model's current state.
        journalBtnPanel.setActiveBtns();

        journalTable.requestFocus();
     }
  }




  /**
  * ItemListener for the CheckBox buttons of 
  * Entity, Account, Currency and Trader.
  */
  public void itemStateChanged(ItemEvent e)
  {
    // getItemSelectable tells which of the four boxes fired; the new state from the event is
    // written back to that same box, so each box keeps the state the user gave it.
    Object source = e.getItemSelectable();
    int isSelected = e.getStateChange();

    if (isSelected == ItemEvent.SELECTED)
    {
       if (source == entCheckBox)
       {
           entCheckBox.setSelected(true);
       }
       else if (source == acctCheckBox)
       {
           acctCheckBox.setSelected(true);
       }
       else if (source == currCheckBox)
       {
           currCheckBox.setSelected(true);
       }
       else if (source == traderCheckBox)
       {
           traderCheckBox.setSelected(true);
       }
    }
    else
    {
       if (source == entCheckBox)
       {
           entCheckBox.setSelected(false);
       }
       else if (source == acctCheckBox)
       {
           acctCheckBox.setSelected(false);
       }
       else if (source == currCheckBox)
       {
           currCheckBox.setSelected(false);
       }
       else if (source == traderCheckBox)
       {
           traderCheckBox.setSelected(false);
       }
    }
  }



  /**
  * Returns a reference to the Journal JTable
  * @return JTable reference to the journal JTable
  */
  public JTable getTableForParent()
  {
    return journalTable;
  }



  /**
  * Clears the column information into
  * an array list in memory.
  */
  public void clearDispColArrays()
  {
    // Empties the display and criteria column lists but keeps the list objects, so they can be
    // refilled without being recreated.
    aL_dispCols.clear();
    aL_critCols.clear();
  }



  public void clearFieldMaps()
  {
    // Clears both editor maps; the editors stay attached to the table columns, so only lookups by
    // column index stop finding them until the maps are refilled.
    hm_txtFlds.clear();
    hm_comboFlds.clear();
  }






  /**
  * Sets the label in the Row Count panel
  */
  public void setRowCntLabel(int rowCnt)
  {
     // Shows the count as plain digits, e.g. 12 becomes "12".
     curRowCntLabel.setText(String.valueOf(rowCnt));
  }



  /**
  * Returns the Text String for the Row Count 
  * Label.
  * @return String Row Count Label
  */
  public String getRowCntLabel()
  {
     return curRowCntLabel.getText();
  }



   /**
    * inits the table with the proper renderer for the 
    * corresponding data with each Column.
    */ 
   protected void initJournalPanel() throws Exception
   {
      int i, k, totDispCols;
      /**
       * Clear the Text and Combo Field 
       * Display Maps.
       */
      hm_txtFlds.clear();
      // Clearing the maps first lets a rebuild start from empty lookups, since every column below
      // adds its entry again.
      hm_comboFlds.clear();

      journalTablePanel = new JPanel();
      journalTablePanel.setLayout(new BorderLayout());

      // The model is created first, because the table, the column setup and every helper below
      // take it.
      journalModel = new JournalDataModel(m_parent, pIF, dlgM);

      journalTable = new JTable(journalModel);
      // The column count comes from the model; the loop below relies on the table having created
      // one column per model column, in the same order.
      totDispCols = journalModel.getColumnCount();

      // Turning off auto-creation after the table has built its columns keeps the renderers and
      // editors set below from being replaced if the model later reports a structure change.
      journalTable.setAutoCreateColumnsFromModel(false);

      /*
       * Add a Special Highlighter Color
       */
      journalTable.setSelectionBackground(Colors.ygoldHighlighter);

      // AUTO_RESIZE_OFF keeps the per-column widths set below and lets the scroll pane scroll
      // sideways when the columns are wider than the window.
      journalTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      journalTable.getTableHeader().setReorderingAllowed(false);
      journalTable.getTableHeader().setResizingAllowed(true);
      // Gridlines are off, and rows below are 32 pixels high.
      journalTable.setShowGrid(false);
      /*
       * Multiple interval selection
       */
      journalTable.setSelectionMode(MULTIPLE_SELECTION);

      /*
       * Set the row height
       */
      journalTable.setRowHeight(32);

      /**
       * Set the renderer and the editors for boolean columns.
       */
      journalTable.setDefaultRenderer(Boolean.class, 
                    new CheckCellRenderer(journalTable.getDefaultRenderer(Boolean.class)));
      // Boolean columns use the check-box renderer, which wraps the table's own Boolean renderer,
      // and the check-box editor. 'B' columns get no renderer or editor of their own below, so
      // these defaults apply when the model reports Boolean as their column class.
      journalTable.setDefaultEditor(Boolean.class, new CheckCellEditor());


      // One header renderer is shared by every column and is also handed to the header listener
      // created after the loop.
      SortButtonRenderer sortRenderer = new SortButtonRenderer(); 

      /**
       * Set the defaults and create the 
       * filter caching .
       */
      for (k = 0; k < totDispCols; k++)
      {
         // Each column's ColumnData decides its renderer, editor and width: m_colType picks
         // number, check box or text handling, and an m_comboType of 'D' or 'S' marks a combo
         // column.
         TableColumn column = journalTable.getColumnModel().getColumn(k);
         ColumnData colD = journalModel.getColumnData(k);

         // 'N' and 'I' columns always use NumberRenderer, even if a combo type is set; combo
         // rendering is chosen only for the other non-'B' columns.
         if (colD.m_colType == 'N' ||
             colD.m_colType == 'I')
         {
           column.setCellRenderer(new NumberRenderer(this));
         }
         else if (colD.m_colType != 'B')
         {
           if (colD.m_comboType == 'D' ||
               colD.m_comboType == 'S')
              column.setCellRenderer(new ComboRenderer());
           else
              column.setCellRenderer(new TextRenderer(this));   
         }

         /*
          ***********************************************************
          * Modify the Columns Widths to display to the user properly
          ***********************************************************
          */
         TableCellEditor editor = null;

         // The editor depends only on m_comboType, so a combo column gets the combo editor
         // whatever its m_colType is.
         if (colD.m_comboType == 'D' ||
             colD.m_comboType == 'S')
         {
           editor = getComboEditor(k,colD.m_comboType,colD.m_comboID,colD.m_comboSubID);
           column.setCellEditor(new ComboBoxEditor(editor));

            // Widths by data set: 210 pixels for instrument and account, 185 for currency, 240 for
            // fee type, GL account number and category, and 140 for any other combo; the minimum
            // equals the preferred width, so the column cannot be dragged narrower.
            if (colD.m_comboID == ComboDefs.INSTRUMENT_DATA ||
                colD.m_comboID == ComboDefs.ACCOUNT_DATA)
            {
              column.setMinWidth(210);
              column.setPreferredWidth(210);
            }
            else if (colD.m_comboID == ComboDefs.CURRENCY_DATA)
            {
              column.setMinWidth(185);
              column.setPreferredWidth(185);
            }
            else if (colD.m_comboID == ComboDefs.FEETYPE_DATA ||
                     colD.m_comboID == ComboDefs.GLACCTNUM_DATA ||
                     colD.m_comboID == ComboDefs.CATEGORY_DATA )    
            {
              column.setMinWidth(240);
              column.setPreferredWidth(240);
            }
            else
            {
              column.setMinWidth(140);
              column.setPreferredWidth(140);
            }
         }      
         else if (colD.m_colType == 'B')// check box
         {
            column.setMinWidth(90 );
            column.setPreferredWidth(90 );
         }
         else  // Numeric, Integer, or Text Fields
         {
            // Every column that is neither a combo nor a check box takes this path: a new
            // JTextField per column becomes its DefaultCellEditor and is recorded in hm_txtFlds.
            JTextField jtf = null;

            jtf = new JTextField();

            jtf.setMargin(new Insets(5,4,5,4));
            jtf.setEditable(true);

            // Binding Enter, Ctrl+C, Ctrl+V and Ctrl+A to an action name with no action stops the
            // field from handling these keys itself, so the keystroke passes on to the table's
            // bindings, which createTableKeys replaces.
            jtf.getInputMap(JComponent.WHEN_FOCUSED).
                put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,
                            0),
                            "none");
            jtf.getInputMap(JComponent.WHEN_FOCUSED).
                put(KeyStroke.getKeyStroke(KeyEvent.VK_C,
                            java.awt.event.InputEvent.CTRL_MASK),
                            "none");
            jtf.getInputMap(JComponent.WHEN_FOCUSED).
                put(KeyStroke.getKeyStroke(KeyEvent.VK_V,
                            java.awt.event.InputEvent.CTRL_MASK),
                            "none");            
            jtf.getInputMap(JComponent.WHEN_FOCUSED).
                put(KeyStroke.getKeyStroke(KeyEvent.VK_A,
                            java.awt.event.InputEvent.CTRL_MASK),
                            "none");            

            /*
             * Numeric or Integer Key Listener
             */
            if (colD.m_colType == 'I')
            {
               // Integer columns accept only digits, Backspace and Delete (0x7F); any other typed
               // character is consumed before it reaches the field, e.g. '5' is kept and '.' is
               // dropped.
               jtf.addKeyListener( new KeyAdapter()
               {
                  public void keyTyped(KeyEvent evt)
                  {
                    char c = evt.getKeyChar();
                    if (Character.isDigit(c) == false &&   //not a digit
                        c != KeyEvent.VK_BACK_SPACE &&  //not Backspace
                        c != 0x7F)    //not Delete
                    evt.consume();
                  }
               });
               column.setMinWidth(125);
               column.setPreferredWidth(125);
            }
            else if (colD.m_colType == 'N')
            {
               // Numeric columns also accept the period (0x2E), so "12.50" can be typed, while a
               // '-' is dropped.
               jtf.addKeyListener( new KeyAdapter()
               {
                  public void keyTyped(KeyEvent evt)
                  {
                    char c = evt.getKeyChar();
                    if (Character.isDigit(c) == false &&          // not a digit
                        c != 0x2E &&                            // not the period key
                        c != KeyEvent.VK_BACK_SPACE && // not backspace
                        c != 0x7F)                               // not delete
                    evt.consume();
                  }
               });
               column.setMinWidth(130);
               column.setPreferredWidth(130);
            }
            else if (colD.m_colType == 'D') // yyyy-mm-dd using the '-' key
            {
               // Date columns accept digits, '-' (0x2D), '/', space, Backspace and Delete, so a
               // date can be typed with either separator.
               jtf.addKeyListener( new KeyAdapter()
               {
                  public void keyTyped(KeyEvent evt)
                  {
                    char c = evt.getKeyChar();
                    if (Character.isDigit(c) == false && 
                        c != 0x2D && 
                        c != '/' &&
                        c != ' ' &&
                        c != KeyEvent.VK_BACK_SPACE &&
                        c != 0x7F)
                    {
                       // not number not a - not a / not a space not delete or backspace
                       evt.consume();
                    }
                  }
               });
               column.setMinWidth(125);
               column.setPreferredWidth(125);

            }
            else if (colD.m_colType == 'T')
            {
               // 'T' columns accept the same characters as date columns: digits, '-', '/' (0x2F),
               // space, Backspace and Delete.
               jtf.addKeyListener( new KeyAdapter()
               {
                  public void keyTyped(KeyEvent evt)
                  {
                    char c = evt.getKeyChar();
                    if (Character.isDigit(c) == false && 
                        c != 0x2D &&  // - 
                        c != 0x2F &&  // / 
                        c != ' ' &&   // ' '
                        c != KeyEvent.VK_BACK_SPACE &&  //not backspace        
                        c != 0x7F)    //not Delete
                    evt.consume();
                  }
               });
               column.setMinWidth(135);
               column.setPreferredWidth(135);
            } 
            else if (colD.m_colType == 'S') 
            {
               // String columns follow three rules. With Shift held, only '!' and '-' are blocked
               // and every other shifted character passes. With Ctrl held, only C and V are
               // checked. Otherwise letters, digits and the listed punctuation pass and everything
               // else is consumed.
               jtf.addKeyListener( new KeyAdapter()
               {
                  public void keyTyped(KeyEvent evt)
                  {
                    final char EXCLAMATION_MARK = 33;
                    final char MINUS_KEY = 45;

                    char c = evt.getKeyChar();
        
                    if (evt.isShiftDown())
                    {
                        if (c == EXCLAMATION_MARK || c == MINUS_KEY)
                          evt.consume();
          
                    }
                    else if (evt.isControlDown())
                    {
                        if (c == KeyEvent.VK_C || c == KeyEvent.VK_V)
                          evt.consume();
                    }
                    /* Cancel the key stroke if it is not alpha numeric
                     * and not one of the allowed characters below.
                     */
                    else
                    if (Character.isLetterOrDigit(c) == false && 
                        c != 0x2D &&   // -
                        c != 0x5B &&   // [
                        c != 0x5D &&   // ]
                        c != 0x2E &&   // .
                        c != 0x3B &&   // ;
                        c != 0x2F &&   // /
                        c != ' '  &&   // ' ' 
                        c != '\'' &&   // quote
                        c != '`' &&    // back quote
                        c != '=' &&    // '=' Equal Sign 
                        c != KeyEvent.VK_BACK_SPACE &&    //not backspace        
                        c != 0x7F)    //not Delete
                    evt.consume();
                  }
               });
            } 

            /*
             * Set the Array of Text Fields
             */
            String colPos = Integer.toString(k);
            // The key is the column index as text, e.g. column 4 is stored under "4"; the column
            // type and m_isEditable travel with the field for the helpers that read this map.
            hm_txtFlds.put(colPos, new TextFieldContainer(jtf, colD.m_colType, colD.m_isEditable));

            column.setCellEditor(new DefaultCellEditor(jtf));

            // Width is chosen by title: the column titled exactly "Memo" gets 230 pixels, and
            // every other text-edited column gets 140.
            if (colD.m_colTitle.equals("Memo"))
            {
              column.setMinWidth(230);
              column.setPreferredWidth(230 );
            }
            else
            { 
              column.setMinWidth(140);
              column.setPreferredWidth(140);
            }
         }

         /*
          * Add Header Render Listener
          */
         column.setHeaderRenderer(sortRenderer);
         // The header shows m_colTitle from ColumnData rather than the model's column name.
         column.setHeaderValue(colD.m_colTitle);

         // The viewport is eight rows high, 32 x 8 = 256 pixels; its width follows the table's
         // preferred width, and because this runs on every pass, the value from the last column is
         // the one kept.
         journalTable.setPreferredScrollableViewportSize(new Dimension(journalTable.getPreferredSize().width, 
                                                                   journalTable.getRowHeight() * 8));
      }  /* end for loop */


      /**
       * Set the Column Resizing for all of the columns
       */
      for(i = 0; i < totDispCols; i++)
      {
         journalTable.getColumnModel().getColumn(i).setResizable(true);
      }

      /**
       * Column Header Listener for the Tool Tip and 
       * for the Sort Button.
       */
      try
      {
        // The header listener comes from the model; if building it throws, the exception is
        // swallowed and tblHdrL stays null, which exitWin allows for.
        tblHdrL = (MouseAdapter) 
                    journalModel.getHeaderListener(
                                               journalTable,
                                     journalTable.getTableHeader(),
                                     sortRenderer);

        journalTable.getTableHeader().addMouseListener(tblHdrL);
      }
      catch (Exception e1)
      {}

      /*
       * Enable the resizing for the colmuns
       */
      journalTable.getTableHeader().setResizingAllowed(true);

      /**
       * Keyboard Listener for enter and 
       * for select field.
       */
      try
      {
        // createTableKeys must run before JournalBtnPanel is built below, because the panel
        // receives tblKeyL.
        createTableKeys();
      }
      catch (Exception e1)
      {}

      /**
       * Mouse Listener for Left/Right 
       * Selection of Rows/Cells and Columns
       * and for the Copy, Cut and Paste functionality.
       */
      try
      {
        // The mouse listener receives the same field maps as the key actions, so both work on the
        // same editor components; if its construction throws, msL stays null and the table gets no
        // mouse listener.
        msL = new JournalMouseListener(
                                               journalModel,
                                 journalTable, 
                                 pIF,
                                   dlgM,
                                 null,
                                 hm_txtFlds,
                                 hm_comboFlds);

        /*
         * Add Mouse Listener to the Table
         */
        journalTable.addMouseListener(msL);

      }
      catch (Exception e1)
      {}


      /*
       * Put the showTable into a JScrollPane
       */
      journalScrollPane = new JScrollPane();
      journalScrollPane.setFont(Fonts.dialog_Bold_11);
      // The table becomes the viewport's view, and the gray viewport background shows below the
      // last row.
      journalScrollPane.getViewport().add(journalTable, BorderLayout.CENTER);
      journalScrollPane.getViewport().setBackground(Colors.lGray);

      journalTablePanel.add(journalScrollPane, BorderLayout.CENTER);

      /*
       * Create the Database Button Panel
       */
      journalBtnPanel = new JournalBtnPanel(journalTable,
                                  m_parent,
                                  pIF,
                              journalModel,
                                  dlgM,
                                  tblKeyL,
                                  hm_txtFlds,
                                  hm_comboFlds);

      /*
       * Set the state to enabled.
       */
      journalModel.setEditState(true);
      // With edit state on, the navigation keys rebound in createTableKeys go to tblKeyL. The
      // selection is reset to row and column -1, which updComboValues and the combo key listener
      // read as no cell selected.
      journalModel.setSelRowCol(-1,-1);

   }


  /**
   * Get the editors for the combo boxes.
   */
  private TableCellEditor getComboEditor(int column, char comboType, int comboID,int typeID)
  {
     JComboBox newCombo = null;
     Object[] oArry = null;

     /** 
      * Get the ComboBox Data
      */
     if (comboType == 'D')
     {
       // Dynamic ('D') combos load from pIF by ID and type. The account combo instead starts with
       // only a blank placeholder item whose record id is "1", because updComboValues later fills
       // it with the accounts of the row's entity.
       if (comboID != ComboDefs.ACCOUNT_DATA)
       {
           oArry = pIF.getComboData(comboID, typeID);
           if (oArry != null)
              newCombo = new JComboBox(oArry);
       }
       else 
       {
          /*
           * Create an editing box with just the default
           * item in it. Its items are filled in later
           * by updComboValues().
           */
          newCombo = new JComboBox();
          newCombo.addItem(
                   new ComboItem(" ",
                                       "1",
                                       true));
       }
     }
     else if (comboType == 'S')
     {
        /*
         * Get the ComboBox Static Data
         */
        oArry = pIF.getStaticComboData(comboID);
        if (oArry != null)
            newCombo = new JComboBox(oArry);
     }

     /*
      * If The Array of Items for
      * the Combo Box == null;
      * Then create an empty box 
      */
     if (newCombo == null)
     {
         // A missing data array still gives a usable editor that holds just the blank placeholder.
         newCombo = new JComboBox();
         newCombo.addItem(
                  new ComboItem(" ",
                                      "1",
                                      true));
     }

     /*
      * Registers a Key Listener to this
      * combo box.
      */
     if (newCombo != null)
     {
         // Combos are not editable, so only listed items can be chosen; each combo gets its own
         // MyKeyListener for type-to-find selection.
         newCombo.setEditable(false);
         newCombo.setRenderer(new ComboListRenderer());
         newCombo.addKeyListener(new MyKeyListener());
     }

     /*
      * Set the Array of Combo Fields
      */
     hm_comboFlds.put(Integer.toString(column), new ComboEditorContainer(newCombo, comboID, typeID));

     /*
      * Return a reference to this combo box
      */
     return new DefaultCellEditor(newCombo);
  }


  /**
  * Update the Selected Item in the 
  * sub-combo box with the appropriate
  * data id.
  */
  public void updComboValues(int updCol, int comboID, int comboSubID, int updComboID)
  {
     try 
     {
        // Looks up the combo editor that getComboEditor registered for updCol; a column with no
        // combo editor is logged and left alone.
        ComboEditorContainer cbC = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(updCol));
    
        if (cbC == null)
        {
          Debug.println("JournalWin:updComboValues(): cbC = NULL!");
          return;
        }

        String s = null;
        Object selID = null;
        Object[] oArry = null;
        int selIdx = cbC.m_comboBox.getSelectedIndex();
    
       
        Debug.println("JournalWin:updComboValues(): selIdx = " + selIdx + ", comboID = " + comboID +
                                              ", comboSubID = " + comboSubID + 
                                              ", updComboID = " + updComboID);
    
        /*
         * Nothing is selected in this combo box:
         * just leave.
         */
        if (selIdx == -1 && updComboID == 1)
        {
          // With nothing selected and updComboID equal to 1, there is no selection to preserve, so
          // the box is left unchanged.
          return;
        }
    
        /*
         * Get the list of items and 
         * the current selected id.
         */
        int numItems = cbC.m_comboBox.getItemCount(); 
    
        /*
         * Get the Id of the Selected Item and that 
         * item still exists the set the Selected 
         * Index to this item.
         */
        if (selIdx != -1)
        {
          // The record id of the current item is kept so that the same record can be reselected
          // after refilling; a null id or an empty selection falls back to "1", the placeholder's
          // id.
          selID = ((ComboItem)cbC.m_comboBox.getItemAt(selIdx)).getRecID();  
          if (selID != null)
              Debug.println("JournalWin:updComboValues(): selID = " + selID.toString());  
        else
        {
          Debug.println("JournalWin:updComboValues(): selID = NULL: Set To 1");  
              selID = "1";
        } 
      }
      else
            selID = "1";
    
        // The row the model reports as selected; -1 means none, as set at the end of
        // initJournalPanel.
        int updRow = journalModel.getSelRow();
    
        /*
         * Combo ID 1 is filtered by the entity id
         * of the linked column.
         */
        if (comboID == ComboDefs.ACCOUNT_DATA)
        {
          // For the account combo, a comboSubID of 0 skips this block and reloads with sub-ID 0
          // below. A comboSubID of -1 means the entity is read from the row, and any other value
          // is the entity id itself.
          if (comboSubID != 0)
          {
            /*
             * No entity to link to: reset the box
             * to the default item.
             */
            if (comboSubID != -1 && comboSubID <= 1)
            {
              // A comboSubID of 1 or less, other than -1, means no entity, and the box is reset to
              // the single blank item. A box that already has at most one item is left as it is,
              // e.g. a box holding 5 accounts shrinks to 1, while a box holding 1 is untouched.
              if (cbC.m_comboBox.getItemCount() <= 1)
                return;

              cbC.m_comboBox.removeAllItems();
              ComboItem cbI = new ComboItem(" ", "1", true);
              cbC.m_comboBox.addItem(cbI);
              cbC.m_comboBox.setSelectedItem(cbI);
              cbC.m_comboBox.repaint();
              return;
            }

            if (updRow == -1)
            {
               return;
            }
    
            String entIDStr = null;
    
            if (comboSubID == -1)
            {
              // With -1, the entity id is taken from the model cell one column to the left of
              // updCol in the selected row, so the entity column must sit directly before the
              // account column.
              entIDStr = (String)journalModel.getValueAt(updRow,updCol - 1);
            }
            else
            {
              entIDStr = String.valueOf(comboSubID);
            }
        
            // An entity id that is null, empty or "1" counts as no entity and leaves the box
            // unchanged.
            if (entIDStr != null && entIDStr.length() > 0 && !entIDStr.equals("1"))
            {
              // Loads the full account list with sub-ID 0; it is filtered below by link id.
              oArry = pIF.getComboData(comboID, 0);
        
              if (oArry == null)
                return;
        
              int size = oArry.length;
              if (size <= 0)
                return;
    
              /*
               * Get the array position
               */
              ComboItem aI = null;
              Object tmpSelID = null;
              int arrPos = 0;
              
              // Item 0 is always kept, followed only by the accounts whose link id equals the
              // entity id. arrPos becomes the new index of the previously selected record, or 0 if
              // that record was filtered out. Example: [blank, A linked to 7, B linked to 9, C
              // linked to 7] with entity 7 and C selected gives [blank, A, C] and arrPos 2.
              cbC.m_comboBox.removeAllItems();
              
              int j = 0;
              for (int i = 0; i < size; i++)
              {
                aI  = (ComboItem)oArry[i];
                tmpSelID = ((ComboItem)oArry[i]).getRecID();
                  
                if (i == 0)
                {
                    /*
                     * Set the Array Pos
                     */
                    if (tmpSelID.equals(selID))
                      arrPos = j;  
            
                    cbC.m_comboBox.addItem(oArry[i]);
                    j++;
                }
                else
                {
                  String cbEntID = (String)aI.getLinkID();
      
                  if (cbEntID.equals(entIDStr))
                  {
                      /*
                       * Set the Array Pos
                       */
                    if (tmpSelID.equals(selID))
                        arrPos = j;  
         
                            cbC.m_comboBox.addItem(oArry[i]);
                        j++;
                    }
                }
              }
        
              // Selecting by the kept position restores the user's account when it survives the
              // filter.
              cbC.m_comboBox.setSelectedItem(cbC.m_comboBox.getItemAt(arrPos));    
              cbC.m_comboBox.repaint();
            
              return;
            }

            Debug.println("JournalWin:updComboValues(): EntID = null");
            return;
          }

          // An account combo with comboSubID 0 joins the general refill below, using
          // getComboData(comboID, 0).
          oArry = pIF.getComboData(comboID, comboSubID);
    
          if (oArry == null)
            return;
         } 
         else
         {
            // Non-account combos reload with the given comboSubID.
            oArry = pIF.getComboData(comboID, comboSubID);
        
            if (oArry == null)
              return;
         }
    
        /*
         * Set the values of the Combo Box
         * items.
         */
        int size = oArry.length;
        // An empty result returns before removeAllItems, so the old items stay.
        if (size <= 0)
          return;
    
        // After clearing, the combo model selects the first item added, so if no item below
        // matches selID, that first item stays selected.
        cbC.m_comboBox.removeAllItems();
    
        for(int i = 0; i < size; i++)
          cbC.m_comboBox.addItem(oArry[i]);
    
        /*
         * Now Reset the SelectedIndex Field.
         */
        int newCnt = cbC.m_comboBox.getItemCount(); 
    
        if (selID != null)
        {
          Object tmpID = null;
    
          // Reselects the first item whose record id equals the kept id, compared with equals.
          for (int i = 0; i < newCnt; i++)
          {
            ComboItem tItem = (ComboItem)cbC.m_comboBox.getItemAt(i);
            tmpID = tItem.getRecID();
    
            if (tmpID.equals(selID) == true)
            {
              cbC.m_comboBox.setSelectedItem(tItem);
              break;
            }
          }
        }
    
        /*
         * Repaint the combo box 
         * to show the user the 'Proper Values'
         */
        cbC.m_comboBox.repaint();
      }
      catch (Exception e)
      {
         // Any exception during the refill is logged and not passed on to the caller.
         log.error("JournalWin:updComboValues(): " + e.toString());
      }
  }



  /**
  * Updates the Debit or Credit Text Value
  * based on the value in the text field.
  */
  public void updDebitCredit(int colPos, String aValue)
  {
     String colPosStr = Integer.toString(colPos);

     // Only columns that have a text-field editor are updated. The field text is replaced, e.g. a
     // value "250.00" sent for column 5 shows in column 5's editor, and the balance button
     // switches to Check Balance; balanceStatus itself is not changed.
     if (hm_txtFlds.containsKey(colPosStr))
     {
        TextFieldContainer tFC = (TextFieldContainer)hm_txtFlds.get(colPosStr);
        tFC.m_textField.setText(aValue);
        tFC.m_textField.repaint();

        /*
         * Change the Balance Icon
         */
        changeBalIcon(CHECK_BALANCE);
     }  
  }


  /**
  * Returns the text from the text field.
  */
  public String getDebitCreditVal(int colPos)
  {
     String colPosStr = Integer.toString(colPos);

     // A column without a text-field editor reads as "0.0", i.e. as zero.
     if (hm_txtFlds.containsKey(colPosStr))
     {
        TextFieldContainer tFC = (TextFieldContainer)hm_txtFlds.get(colPosStr);
        return tFC.m_textField.getText().toString();
     }  

     return "0.0";
  }





  /**
  * Sub - Class Key Listener for a combo box.
  */
  class MyKeyListener extends KeyAdapter 
  {
     /**
      * The typed prefix and the time of the last key, kept across key presses; each combo has its
      * own instance, so the patterns of different combos do not mix.
      */
     String pattern = "";
     long lastKeyTime;

     public MyKeyListener() 
     {}


     /**
     * Selects the item matching the typed keys
     * and puts the cell back into edit mode.
     */
     public void keyPressed(KeyEvent evt) 
     {
        Debug.println("MyKeyListener() Called");

        JComboBox cb = (JComboBox)evt.getSource();
        int curIx = cb.getSelectedIndex();
        // An empty selection makes the search start at index 0.
        if (curIx == -1)
          curIx = 0;
        char ch = evt.getKeyChar();

        /*
         * If Popup is not showing the check for
         * enter key.
         */
        if (ch == KeyEvent.VK_ENTER && 
            !cb.isPopupVisible()) 
        {
            // Enter with the popup closed opens the list and is consumed, so the table does not
            // also act on it.
            cb.showPopup();
            evt.consume();
            return;
        }

        // Only letters and digits extend the search; other keys are left unconsumed for the
        // combo's own handling.
        if (!Character.isLetterOrDigit(ch)) 
          return;

        int ix = processTheKey(ch, cb.getModel(), curIx); 
        boolean noMatch = ix<0;
        boolean uniqueItem = ix==curIx;

        if (!noMatch) 
        {
            // After selecting, editing is restarted at the model's selected row and column so the
            // cell goes back into edit mode.
            cb.setSelectedIndex(ix);

            /*
             * Reset To Edit Mode
             */
            journalTable.editCellAt(journalModel.getSelRow(),journalModel.getSelCol());
        }
        else
        {
            // No match keeps the current index, or index 0 when nothing was selected.
            cb.setSelectedIndex(curIx);
            /*
             * Reset To Edit Mode
             */
            journalTable.editCellAt(journalModel.getSelRow(),journalModel.getSelCol());
        }
     }


     /**
      * Returns the index of the first item whose text starts with the typed prefix, or -1; the
      * prefix grows only while keys arrive quickly.
      */
     int processTheKey(char aKey, ComboBoxModel model, int curIx) 
     {
        int selIx, i;
        selIx = model.getSize();

        long curTime = System.currentTimeMillis();
        // Keys less than 800 ms apart extend the pattern, and a slower key starts a new pattern
        // with a leading space that trim removes before comparing. Example with items [blank,
        // Cash, Cost, Equity]: 'c' matches Cash at index 1, then 'o' within 800 ms makes "co",
        // which skips Cash and matches Cost at index 2.
        if (Math.abs(curTime-lastKeyTime)<800)
          pattern+=aKey;
        else
          pattern = " "+aKey;

        lastKeyTime = curTime;

        /*
         * Check from the current Index: curIx
         * to the end of this model.
         */
        for (i=curIx; i<selIx; i++) 
        {
           // A case-insensitive prefix match on each item's trimmed text, starting at the current
           // item, so a slow repeat of the same key can match the item already selected.
           Object o = model.getElementAt(i);

           if (o != null) 
           {
              String s = model.getElementAt(i).toString().toLowerCase().trim();
              if (s.startsWith(pattern.trim().toLowerCase())) 
                 return i;
          }
        }

        /*
         * If the search string is not found in the
         * current position onwards then search
         * from the beg of the list that is in the model.
         */
        for (i=1; i<selIx; i++) 
        {
           // The wrap-around search starts at index 1, so item 0, the blank placeholder in account
           // combos, is never matched here.
           Object o = model.getElementAt(i);

           if (o != null) 
           {
              String s = model.getElementAt(i).toString().toLowerCase().trim();
              if (s.startsWith(pattern.trim().toLowerCase())) 
                 return i;
          }
        }


        // -1 means that no item starts with the pattern.
        return -1;
     }  /* end of functin  processTheKey() */

  }    /* end of subclass class MyKeyListener */



   /**
    * Keyboard Listeners for the Journal Window
    */
   private void createTableKeys()
   {
     try
     {
       // Typing in a cell starts editing and hands focus to the editor component.
       journalTable.setSurrendersFocusOnKeystroke(true);

       // tblKeyL receives the same field maps as the mouse listener, so both act on the same
       // editors.
       tblKeyL = new JournalTblKeyActions(
                                                  journalTable, 
                                    journalModel,
                                    pIF,
                                      dlgM,
                                    hm_txtFlds,
                                    hm_comboFlds);

       // Each block below saves the table's built-in action under a name and then puts a
       // replacement under the same name. In edit state the replacement sets the event source to a
       // tag such as "TAB" and sends the event to tblKeyL; otherwise the saved action runs. The
       // original must be fetched before the put, or it would be lost.
       String actionName = "selectNextColumnCell"; //TAB
       final Action tabAction = (Action)journalTable.getActionMap().get(actionName); 
       journalTable.getActionMap().put(actionName,new AbstractAction()
                                    {
                               public void actionPerformed(ActionEvent evt)
                               {
                                   Debug.println("In Modified TAB action");

                                   if (journalModel.getEditState() == false)
                                       tabAction.actionPerformed(evt);
                                   else
                                   {
                                       evt.setSource("TAB");
                                       tblKeyL.actionPerformed(evt); 
                                   }
                                 }  
                              });


       actionName = "selectNextRowCell"; //ENTER_KEY   
       final Action enterAction = (Action)journalTable.getActionMap().get(actionName); 
       journalTable.getActionMap().put(actionName,new AbstractAction()
                                    {
                               public void actionPerformed(ActionEvent evt)
                               {
                                   Debug.println("In Modified ENTER action");

                                   if (journalModel.getEditState() == false)
                                     enterAction.actionPerformed(evt);
                                   else
                                   {
                                       evt.setSource("ENTER");
                                       tblKeyL.actionPerformed(evt); 
                                   }
                                 }  
                              });


      actionName = "selectPreviousRowCell"; //SHIFT-ENTER
      final Action shiftEnterAction = (Action)journalTable.getActionMap().get(actionName); 
      journalTable.getActionMap().put(actionName,new AbstractAction()
                                    {
                               public void actionPerformed(ActionEvent evt)
                               {
                                   Debug.println("In Modified SHIFT-ENTER action");

                               if (journalModel.getEditState() == false)
                                     shiftEnterAction.actionPerformed(evt);
                                   else
                                   {
                                       evt.setSource("SHIFT_ENTER");
                                       tblKeyL.actionPerformed(evt); 
                                   }

                                 }
                              });


    actionName = "selectPreviousColumnCell"; //BACK TAB
    final Action backTabAction = (Action)journalTable.getActionMap().get(actionName); 
    journalTable.getActionMap().put(actionName,new AbstractAction()
                                    {
                               public void actionPerformed(ActionEvent evt)
                               {
                                   Debug.println("In Modified BACKTAB action");

                                if (journalModel.getEditState() == false)
                                     backTabAction.actionPerformed(evt);
                                   else
                                   {
                                       evt.setSource("BACKTAB");
                                       tblKeyL.actionPerformed(evt); 
                                   }

                                 }
                              });


    actionName = "selectNextColumn"; //ARROW_RIGHT 
    final Action rightAction = (Action)journalTable.getActionMap().get(actionName); 
    journalTable.getActionMap().put(actionName,new AbstractAction()
                                    {
                               public void actionPerformed(ActionEvent evt)
                               {
                                           Debug.println("In Modified ARROW_RIGHT action");

                                if (journalModel.getEditState() == false)
                                     rightAction.actionPerformed(evt);
                                   else
                                   {
                                       evt.setSource("ARROW_RIGHT");
                                       tblKeyL.actionPerformed(evt); 
                                   }

                                 }
                              });


    actionName = "selectPreviousColumn"; //ARROW_LEFT 
    final Action leftAction = (Action)journalTable.getActionMap().get(actionName); 
    journalTable.getActionMap().put(actionName,new AbstractAction()
                                    {
                               public void actionPerformed(ActionEvent evt)
                               {
                                   Debug.println("In Modified ARROW_LEFT action");

                                if (journalModel.getEditState() == false)
                                     leftAction.actionPerformed(evt);
                                   else
                                   {
                                       evt.setSource("ARROW_LEFT");
                                       tblKeyL.actionPerformed(evt); 
                                   }

                                 }
                              });


    actionName = "selectPreviousRow"; //ARROW_UP 
    final Action upAction = (Action)journalTable.getActionMap().get(actionName); 
    journalTable.getActionMap().put(actionName,new AbstractAction()
                                    {
                               public void actionPerformed(ActionEvent evt)
                               {
                                   Debug.println("In Modified UP action");

                                if (journalModel.getEditState() == false)
                                     upAction.actionPerformed(evt);
                                   else
                                   {
                                       evt.setSource("UP");
                                       tblKeyL.actionPerformed(evt); 
                                   }

                                 }
                              });



    actionName = "selectNextRow"; //ARROW_DOWN
    final Action downAction = (Action)journalTable.getActionMap().get(actionName); 
    journalTable.getActionMap().put(actionName,new AbstractAction()
                                    {
                               public void actionPerformed(ActionEvent evt)
                               {
                                   Debug.println("In Modified DOWN action");

                                if (journalModel.getEditState() == false)
                                     downAction.actionPerformed(evt);
                                   else
                                   {
                                       evt.setSource("DOWN");
                                       tblKeyL.actionPerformed(evt); 
                                   }

                                 }
                              });


    actionName = "scrollUpChangeSelection"; //PAGE_UP 
    final Action pgUpAction = (Action)journalTable.getActionMap().get(actionName); 
    // Page Up and Page Down are not routed by edit state: while the model is in edit state, they
    // do nothing.
    journalTable.getActionMap().put(actionName,new AbstractAction()
                                    {
                               public void actionPerformed(ActionEvent evt)
                               {
                                   Debug.println("In Modified PAGE_UP action");

                                if (journalModel.getEditState() == false)
                                   pgUpAction.actionPerformed(evt);
                                }
                              });



    actionName = "scrollDownChangeSelection"; //DOWN_PAGE
    final Action pgDownAction = (Action)journalTable.getActionMap().get(actionName); 
    journalTable.getActionMap().put(actionName,new AbstractAction()
                                    {
                               public void actionPerformed(ActionEvent evt)
                               {
                                   Debug.println("In Modified PAGE_DOWN action");

                                if (journalModel.getEditState() == false)
                                    pgDownAction.actionPerformed(evt);
                                 }
                              });


    actionName = "selectFirstColumn"; //HOME
    final Action homeAction = (Action)journalTable.getActionMap().get(actionName); 
    journalTable.getActionMap().put(actionName,new AbstractAction()
                                    {
                               public void actionPerformed(ActionEvent evt)
                               {
                                   Debug.println("In Modified HOME action");
                              if (journalModel.getEditState() == false)
                                     homeAction.actionPerformed(evt);
                                   else
                                   {
                                       evt.setSource("HOME");
                                       tblKeyL.actionPerformed(evt); 
                                   }

                                 }
                              });



    actionName = "selectLastColumn"; //END
    final Action endAction = (Action)journalTable.getActionMap().get(actionName); 
    journalTable.getActionMap().put(actionName,new AbstractAction()
                                    {
                               public void actionPerformed(ActionEvent evt)
                               {
                                   Debug.println("In Modified END action");

                               if (journalModel.getEditState() == false)
                                     endAction.actionPerformed(evt);
                                   else
                                   {
                                       evt.setSource("END");
                                       tblKeyL.actionPerformed(evt); 
                                   }

                                 }
                              });


/** 
 * Copt and Paste Support 
 */
    actionName = "copy";
    // Copy and paste always go to tblKeyL with the source "COPY" or "PASTE", whatever the edit
    // state; the table's built-in actions are replaced outright.
    @SuppressWarnings("unused")
    final Action copyAction = (Action)journalTable.getActionMap().get(actionName); 
    journalTable.getActionMap().put(actionName,new AbstractAction()
                                    {
                               public void actionPerformed(ActionEvent evt)
                               {
                                       Debug.println("In Modified COPY action");

                                evt.setSource("COPY");
                                tblKeyL.actionPerformed(evt); 
                                 }
                              });


    actionName = "paste";
    @SuppressWarnings("unused")
    final Action pasteAction = (Action)journalTable.getActionMap().get(actionName); 
    journalTable.getActionMap().put(actionName,new AbstractAction()
                                    {
                               public void actionPerformed(ActionEvent evt)
                               {
                                       Debug.println("In Modified PASTE action");

                                evt.setSource("PASTE");
                                tblKeyL.actionPerformed(evt); 
                                 }
                              });

     }
     catch (Exception e1)
     {}

   }




  /**
  * Adds a new short cut key to a new Action Command and 
  * Name to the Key Bindings List.
  */
  public void addShortCutKey(final String actionCmd, String actionName, int shortCutKey)
  {
   
    // Ctrl plus shortCutKey is bound in two input maps: one applies while focus is inside the
    // table, and one applies while any component of this window has focus, e.g. Ctrl+B still works
    // when a button has focus.
    journalTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).
       put(KeyStroke.getKeyStroke(shortCutKey,
                 java.awt.event.InputEvent.CTRL_MASK),
                 actionName);

    journalTable.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
       put(KeyStroke.getKeyStroke(shortCutKey,
                 java.awt.event.InputEvent.CTRL_MASK),
                 actionName);


    // The action sets actionCmd as the event source and forwards the event to this window's
    // actionPerformed, where getActionCmd matches the source string. jbInit passes the command
    // string itself as the action name for Select and Memorize.
    journalTable.getActionMap().put(actionName, 
                       new AbstractAction()
                           {
                                       public void actionPerformed(ActionEvent evt) 
                                       {
                                 evt.setSource(actionCmd);
                                 m_parent.actionPerformed(evt);
                                       }
                            });
  }




  /**
  * @return boolean true(selected) else false(not selected)
  */
  public boolean isEntSelected()
  {
    // Returns the box's current state; the four getters together report which sort-by keys are
    // chosen.
    return entCheckBox.isSelected();
  }



  /**
  * @return boolean true(selected) else false(not selected)
  */
  public boolean isAcctSelected()
  {
    return acctCheckBox.isSelected();
  }




  /**
  * @return boolean true(selected) else false(not selected)
  */
  public boolean isCurrSelected()
  {
    return currCheckBox.isSelected();
  }




  /**
  * @return boolean true(selected) else false(not selected)
  */
  public boolean isTraderSelected()
  {
    return traderCheckBox.isSelected();
  }






  /**
  * Return the Balance State
  */
  public short getBalStatus()
  {
    return balanceStatus;
  }




  /**
  * Sets the local balance status value
  */
  public void setBalStatus(short balStatus)
  {
    // Stores the status only; the button look is changed separately through changeBalIcon.
    balanceStatus = balStatus;
  }

  /**
  * Packs, sizes and shows the Journal window.
  */
  private class ShowJournalFrame implements Runnable
  {
    Frame frame;

    public ShowJournalFrame(Frame frame) 
    {
      this.frame = frame;
    }

    public void run()
    {
       // pack lays out the components first; the size set next replaces the packed size.
       frame.pack();

       Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();

       // The window takes the full screen width and half the screen height plus 46 pixels, e.g.
       // 1920 x 1080 gives 1920 x 586; on a screen 900 pixels high, 496 is raised to 500 by the
       // resize listener in jbInit.
       JournalWin.this.setSize(sdim.width, (sdim.height/2)+46);

       // Placed at the top-left corner of the screen.
       JournalWin.this.setLocation(0,0);

       frame.show();  // show the journal window

       /*
        * Position the Cursor on the Table
        */
       journalTable.requestFocus();
    }
  }           /* end of Inner Class ShowJournalFrame */


  /**
  * Changes the icon in the Balance Button
  */
  public void changeBalIcon(short aValue)
  {
      // Each state sets the icon, text, background and text color together. It changes Swing
      // components, and actionPerformed posts it with invokeLater; balanceStatus is not touched.
      if (aValue == OUT_OF_BALANCE) // Change to the Not Balanced Value
      {
         balanceValBtn.setFont(Fonts.dialog_Bold_12);
         balanceValBtn.setIcon(outBalIcon);
         balanceValBtn.setText(outBalText);
         balanceValBtn.setBackground(Colors.mRed7);
         balanceValBtn.setForeground(Color.BLACK);
      }  
      else if (aValue == IN_BALANCE) // User Entered Data then set to Balanced Icon
      {
         balanceValBtn.setFont(Fonts.dialog_Bold_12);
         balanceValBtn.setIcon(inBalIcon);
         balanceValBtn.setText(inBalText);
         balanceValBtn.setBackground(Colors.mGreen2);
         balanceValBtn.setForeground(Color.BLACK);
      }
      else    // check the balance button setting
      {
         // Any value other than OUT_OF_BALANCE or IN_BALANCE, not only CHECK_BALANCE, gets this
         // look with red text.
         balanceValBtn.setFont(Fonts.dialog_Bold_12);
         balanceValBtn.setIcon(checkBalIcon);
         balanceValBtn.setText(checkBalText);
         balanceValBtn.setBackground(Colors.StdPanelColor);
         balanceValBtn.setForeground(Color.RED);
      }
   }





   /**
    * Called from jbInit before jMemPanel is placed at the top of rootPanel.
    */
   protected void addMemTransPanel()
   {
      /*
       * Set up the Top Panel to Hold the Memorized
       * Transactions Label and Buttons
       */
      jMemPanel.setBorder(Borders.StdMemTransBorder);
      jMemPanel.setBackground(Colors.StdPanelColor);
      jMemPanel.setLayout(new FlowLayout(SwingConstants.LEADING));

      /*
       * Setup the Memorized Transactions Label, Select Button 
       * and Memorized Transaction Button.
       */
      Dimension memLabelDim = new Dimension(180, 28);

      JLabel memTranLabel = new JLabel();
      memTranLabel.setFont(Fonts.dialog_Bold_12);
      memTranLabel.setPreferredSize(memLabelDim);
      memTranLabel.setHorizontalTextPosition(SwingConstants.LEADING);
      memTranLabel.setText("Memorized Transactions:");

      /*
       * Setup the Memorized Transactions Select
       * Button.
       */
      Dimension selDim = new Dimension(95 ,30);

      // Both buttons send their commands to actionPerformed with this window as listener; their
      // labels underline l and M to match the Ctrl+L and Ctrl+M shortcuts.
      JButton selBtn = new JButton(SEL_TRANS_HTML_ENABLE_LABEL);
      selBtn.setPreferredSize(selDim);
      selBtn.setMaximumSize(selDim);
      selBtn.setOpaque(true);
      selBtn.setBackground(Colors.StdBtnColor);
      selBtn.setBorder(Borders.nonDefBtnBorder);
      selBtn.addActionListener(this);
      selBtn.setActionCommand(SEL_TRANS_CMD);  

      /*
       * Setup the Memorized Transactions Memorize Transaction
       * Button.
       */
      JButton memBtn = new JButton(MEM_TRANS_HTML_ENABLE_LABEL);
      memBtn.setPreferredSize(selDim);
      memBtn.setMaximumSize(selDim);
      memBtn.setOpaque(true);
      memBtn.setBackground(Colors.StdBtnColor);
      memBtn.setBorder(Borders.nonDefBtnBorder);
      memBtn.addActionListener(this);
      memBtn.setActionCommand(MEM_TRANS_CMD);  

      jMemPanel.add(memTranLabel);
      jMemPanel.add(selBtn);
      jMemPanel.add(memBtn);
   }    /* end of function addMemTransPanel() */




  /**
  * Methods creates the layout 
  * and initilization methods for 
  * the Journal Window.
  */
  protected void jbInit() throws Exception 
  {
    
    /**
     * Add the window listener to 
     * handle window closing.
     */
    this.addWindowListener(new WindowAdapter() {
      // Because the default close operation is DO_NOTHING_ON_CLOSE, closing the window only runs
      // this handler. A -1 from the button panel keeps the window open; any other result releases
      // everything through exitWin and then disposes the frame.
      public void windowClosing(WindowEvent evt)
      {
          int ret = journalBtnPanel.windowClosing();
          if (ret == -1)  
            JournalWin.this.setVisible(true);
          else
          {
            JournalWin.this.exitWin();
            JournalWin.this.dispose();
          }
      }
    });


    /**
     * Add a Component Listener to 
     * keep the window from being sized
     * below its minimum size.
     * Listener is only interacting with the
     * JFrame Form
     */
    this.addComponentListener (new ComponentAdapter() 
    {
      // Enforces a minimum size of 850 x 500. A smaller dimension is raised to its minimum and the
      // frame is resized once, e.g. 800 x 600 becomes 850 x 600; the resize that follows already
      // meets the minimum, so it changes nothing.
      public void componentResized(ComponentEvent e) 
      {
         JFrame tmp = (JFrame)e.getSource();

         int fWidth = tmp.getWidth();
         int fHeight = tmp.getHeight();
         boolean rzW = false;
         boolean rzH = false;

         /*
          * Check the size of the Width
          * of the window.
          */
         if (fWidth < 850)
         {
             rzW = true;
             fWidth = 850;
         }

         /*
          * Check the size of the height
          * of the window.
          */
         if (fHeight < 500)
         {
             rzH = true;
             fHeight = 500;
         }

         if (rzW || rzH)
           tmp.setSize(fWidth,fHeight);
      }
    });

    
    /*
     * Borders
     */
    Color bColor = new Color(148, 145, 140);
    // border9 frames the row-count value label.
    border9 = new EtchedBorder(EtchedBorder.RAISED,Color.white,bColor);
    // border10 is a raised bevel; the journal panel is built right after it, before any code below
    // touches journalBtnPanel or journalTable.
    border10 = BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.white,
                                            new Color(103, 101, 98),bColor);
    /*
     * Init the Journal Model Panel
     */
    initJournalPanel();

    /*
     * Init the ContentPane
     */
    this.getContentPane().setLayout(new BorderLayout());

    /*
     * Setup the Main Border Layout Panel
     */
    rootPanel.setLayout(new BorderLayout());

    /*
     * Set up the Bottom Panel for the Window
     */
    bottomPanel.setLayout(new BorderLayout());
    // DO_NOTHING_ON_CLOSE leaves closing entirely to the windowClosing handler above.
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    bottomPanel.setBackground(Colors.StdPanelColor);
    Border etchBorder = BorderFactory.createEtchedBorder();
    bottomPanel.setBorder(etchBorder);
    bottomPanel.setBounds(new Rectangle(1, 528, 639, 130));

    /*
     * Set up the MenuItems
     */
    jMenuBar1.setBackground(Colors.StdPanelColor);

    /*
     * Set the border of the Journal Button Panel.
     */
    journalBtnPanel.setBorder(Borders.StdBtnPanelBorder); 



    /*
     * Setup the layout, borders and text for the Row Count Panel
     */
    rowCntPanel.setLayout(gridBagLayout1);
    rowCntPanel.setBorder(Borders.StdMidPanelBorder);
    rowCntPanel.setBackground(Colors.StdPanelColor);

    rowCntLabel.setAlignmentX((float) 0.0);
    rowCntLabel.setFont(Fonts.sansSerif_Bold11);
    rowCntLabel.setHorizontalAlignment(SwingConstants.CENTER);
    rowCntLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    rowCntLabel.setText("Row Count:");

    /*
     * Add the Row Count Labels
     */
    curRowCntLabel.setAlignmentX((float) 0.0);
    curRowCntLabel.setFont(Fonts.sansSerif_Bold12);
    curRowCntLabel.setBorder(border9);
    curRowCntLabel.setMinimumSize(new Dimension(30,25));
    curRowCntLabel.setPreferredSize(new Dimension(30,25));
    curRowCntLabel.setHorizontalAlignment(SwingConstants.CENTER);
    curRowCntLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    // Starts at "0" until setRowCntLabel reports a count.
    curRowCntLabel.setText("0");
    curRowCntLabel.setBackground(Colors.StdBtnColor);

    balanceLabel.setFont(Fonts.dialog_Bold_12); 
    balanceLabel.setText(" ");  

    Dimension balLabelDim = new Dimension(10,10);
    balanceLabel.setMinimumSize(balLabelDim);
    balanceLabel.setPreferredSize(balLabelDim);

    balByLabel.setFont(Fonts.dialog_Bold_12);
    balByLabel.setOpaque(false);

    /*
     * Set the Dimension
     */
    Dimension balDim = new Dimension(125, 37);
    // The balance button never takes focus, so clicking it leaves focus in the table; its
    // BALANCE_CMD command is handled in actionPerformed.
    balanceValBtn.setIconTextGap(10);
    balanceValBtn.setFocusable(false);
    balanceValBtn.setFont(Fonts.dialog_Bold_12);        
    balanceValBtn.setOpaque(true);
    balanceValBtn.setMinimumSize(balDim);
    balanceValBtn.setPreferredSize(balDim);
    balanceValBtn.setBorder(Borders.nonDefBtnBorder);        
    balanceValBtn.addActionListener(this);
    balanceValBtn.setActionCommand(BALANCE_CMD);
    


    balanceValBtn.setAlignmentX((float) 0.0);

    // The button starts in the Check Balance look.
    changeBalIcon(CHECK_BALANCE);

    /*
     * File Menu for JMenuBar
     */
    jMenu1.setText("File");
    exitMenuItem.setText("Exit...");
    exitMenuItem.setBackground(Colors.StdPanelColor);
    jMenuBar1.add(jMenu1);
    jMenu1.add(exitMenuItem);
    jMenu1.setBackground(Colors.StdPanelColor);


    /*
     * Sort Panel
     */
    balByPanel.setBackground(new Color(214, 216, 200));
    balByPanel.setOpaque(true);
    Dimension balByDim = new Dimension(350, 75);
    balByPanel.setMinimumSize(balByDim);
    balByPanel.setPreferredSize(balByDim);

    entCheckBox.setFont(Fonts.dialog_Bold_11);
    // All four sort-by boxes start selected.
    entCheckBox.setSelected(true);
    entCheckBox.setOpaque(false);
    entCheckBox.addItemListener(this);
    entCheckBox.setHorizontalAlignment(SwingConstants.CENTER);

    acctCheckBox.setFont(Fonts.dialog_Bold_11);
    acctCheckBox.setSelected(true);
    acctCheckBox.setOpaque(false);
    acctCheckBox.addItemListener(this);
    acctCheckBox.setHorizontalAlignment(SwingConstants.CENTER);

    currCheckBox.setFont(Fonts.dialog_Bold_11);
    currCheckBox.setSelected(true);
    currCheckBox.setOpaque(false);
    currCheckBox.setHorizontalAlignment(SwingConstants.CENTER);

    traderCheckBox.setFont(Fonts.dialog_Bold_11);
    traderCheckBox.setOpaque(false);
    traderCheckBox.setSelected(true);
    traderCheckBox.addItemListener(this);
    traderCheckBox.setHorizontalAlignment(SwingConstants.CENTER);

    Dimension sortDim = new Dimension(75, 27);

    sortBtn.setMinimumSize(sortDim);
    sortBtn.setPreferredSize(sortDim);
    sortBtn.setHorizontalAlignment(SwingConstants.CENTER);
    sortBtn.setBackground(Colors.StdBtnColor);
    sortBtn.setBorder(Borders.nonDefBtnBorder);
    // Like the details button, it cannot take focus, so focus stays on the table.
    sortBtn.setFocusable(false);
    sortBtn.setText(sortText);
    sortBtn.addActionListener(this);
    sortBtn.setActionCommand(SORT_CMD);
    
    /*
     * Add to the Panel
     */
    balByPanel.setBorder(compound1);
    balByPanel.add(balByLabel);
    balByPanel.add(entCheckBox);
    balByPanel.add(acctCheckBox);
    balByPanel.add(currCheckBox);   
    balByPanel.add(traderCheckBox);   
    balByPanel.add(sortBtn);

    /*
     * Details Button
     */
    detailBtn.setAlignmentX((float) 0.0);
    detailBtn.setFont(Fonts.dialog_Bold_12);
    detailBtn.setText(detailsText);

    Dimension detailDim = new Dimension(85, 37);
    detailBtn.setMinimumSize(detailDim);
    detailBtn.setPreferredSize(detailDim);
    detailBtn.setBackground(Colors.StdBtnColor);
    detailBtn.setBorder(Borders.nonDefBtnBorder);
    detailBtn.setFocusable(false);
    detailBtn.addActionListener(this);
    detailBtn.setActionCommand(DETAILS_CMD);

    bottomPanel.add(jLabel1, null);
  
    /*
     * Set up the Row Count Panel
     */
    bottomPanel.add(rowCntPanel, null);
  
    // The row-count panel's cells run left to right in grid row 0: label (x 0), count (x 1),
    // sort-by panel (x 2), spacer label (x 3), balance button (x 4) and details button (x 5); only
    // the sort panel and the spacer have weight 0.10, so they take the extra width.
    rowCntPanel.add(rowCntLabel, 
              new GridBagConstraints(0, 
                                     0, 
                                     1, 
                                     1, 
                                     0 ,
                                     0.0, 
                                     GridBagConstraints.EAST, 
                                     GridBagConstraints.NONE, 
                                     new Insets(11, 15, 5, 0), 
                                     4, 
                                     10));

    rowCntPanel.add(curRowCntLabel, 
                    new GridBagConstraints(1, 
                                           0, 
                                           1, 
                                         1, 
                                         0,
                                         0.0, 
                                         GridBagConstraints.EAST, 
                                         GridBagConstraints.NONE, 
                                         new Insets(11, 9, 5, 0), 
                                         53, 
                                         3));
  
    rowCntPanel.add(balByPanel, 
              new GridBagConstraints(2, 
                                       0, 
                                       1, 
                                       1, 
                                     0.10, 
                                     0.10, 
                                     GridBagConstraints.EAST, 
                                     GridBagConstraints.NONE, 
                                     new Insets(11, 20, 5, 0), 
                                     4, 
                                     1));
  
    rowCntPanel.add(balanceLabel, 
              new GridBagConstraints(3, 
                                     0, 
                                     1, 
                                     1, 
                                   0.10,
                                   0.10,  
                                   GridBagConstraints.EAST, 
                                   GridBagConstraints.NONE, 
                                   new Insets(11, 10, 5, 0), 
                                   22, 
                                   7));

    rowCntPanel.add(balanceValBtn, 
              new GridBagConstraints(4, 
                                     0, 
                                     1, 
                                     1, 
                                     0.0,
                                     0.0,  
                                     GridBagConstraints.EAST, 
                                     GridBagConstraints.NONE, 
                                     new Insets(11, 10, 11, 0), 
                                     4, 
                                     1));

    rowCntPanel.add(detailBtn, 
              new GridBagConstraints(5, 
                                     0, 
                                     1, 
                                     1, 
                                     0.0,
                                   0.0,  
                                   GridBagConstraints.EAST, 
                                   GridBagConstraints.NONE, 
                                   new Insets(11, 10, 11, 0), 
                                   4, 
                                   1));

    /*
     * Set the background color
     */
    rootPanel.setBackground(Colors.StdPanelColor);

    /*
     * Add the Memorize Transaction Contents
     */
    addMemTransPanel();


    /*
     * Add Panels into the Frame
     */
    this.getContentPane().add(rootPanel, BorderLayout.CENTER);

    /*
     * Add the Button Panel to the Bottom
     */
    bottomPanel.add(journalBtnPanel, BorderLayout.SOUTH);

    /*
     * Add the Top Panel, Center Panel and Bottom Panels
     */
    rootPanel.add(jMemPanel, BorderLayout.NORTH);
    // Top: the memorized-transactions bar; center: the table panel; bottom: the row-count panel
    // above the button panel.
    rootPanel.add(journalTablePanel, BorderLayout.CENTER); 
    rootPanel.add(bottomPanel, BorderLayout.SOUTH); 

    /*
     * Add the MenuBar
     */
    this.setJMenuBar(jMenuBar1);


    /*
     * Add Action Commands to the Button List.
     */
    addToBtnActions("Balance", BALANCE_CMD, BALANCE_NAME, m_parent);
    // Each button command is registered for getActionCmd, with this window as its listener, and
    // bound to Ctrl plus its key.
    addShortCutKey(BALANCE_CMD, BALANCE_NAME, BALANCE_KEY); // put the Short Cut Key Listener.

    addToBtnActions("Details", DETAILS_CMD, DETAILS_NAME, m_parent);
    addShortCutKey(DETAILS_CMD, DETAILS_NAME, DETAILS_KEY); // put the Short Cut Key Listener.

    addToBtnActions("Sort", SORT_CMD, SORT_NAME, m_parent);
    addShortCutKey(SORT_CMD, SORT_NAME, SORT_KEY); // put the Short Cut Key Listener.

    addToBtnActions("Select", SEL_TRANS_CMD, SEL_TRANS_NAME, m_parent);
    // Select and Memorize use their command strings as action-map names.
    addShortCutKey(SEL_TRANS_CMD, SEL_TRANS_CMD, SEL_TRANS_KEY); // put the Short Cut Key Listener.

    addToBtnActions("Memorize", MEM_TRANS_CMD, MEM_TRANS_NAME, m_parent);
    addShortCutKey(MEM_TRANS_CMD, MEM_TRANS_CMD, MEM_TRANS_KEY); // put the Short Cut Key Listener.

    /*
     * Show the Journal Entries 
     * Window
     */
    Runnable runner = new ShowJournalFrame(this);
    // Showing is queued on the event thread, so pack, sizing and show run there later instead of
    // inside jbInit.
    EventQueue.invokeLater(runner);
  }

}
