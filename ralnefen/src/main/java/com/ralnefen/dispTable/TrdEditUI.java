/*
 * Builds a trade-editing window that shows eight instrument tables as tabs: equity, equity option,
 * futures, futures option, cash bond, bond option, forex and forex option. Each tab is a
 * TablePanel that shares one persistence interface and one DialogMgr. The constructor wires every
 * per-instrument close button to actionPerformed. initUI then creates the formatter, the panels
 * and the menu bar, and queues the frame to be sized and shown. Closing by button, by the Exit
 * menu item or by the window all goes through exitForm, which notifies each panel, frees panel and
 * dialog resources, releases the formatter and the window registration, and disposes the frame.
 */
package com.ralnefen.dispTable;

import com.ralnefen.dataModels.TrdEditBONDOPTModel;
import com.ralnefen.dataModels.TrdEditCBONDModel;
import com.ralnefen.dataModels.TrdEditEQModel;
import com.ralnefen.dataModels.TrdEditEQOPTModel;
import com.ralnefen.dataModels.TrdEditFOREXModel;
import com.ralnefen.dataModels.TrdEditFOREXOPTModel;
import com.ralnefen.dataModels.TrdEditFUTModel;
import com.ralnefen.dataModels.TrdEditFUTOPTModel;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.persistObj.PersistIF;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.table.AbstractTableModel;

public class TrdEditUI extends JFrame implements ActionListener
{
  //root frame
    protected JFrame rootFrame = null;
    /**
     * Persistence handle shared with every panel. exitForm clears it only after freeMemResources
     * has used it for cleanup.
     */
    protected PersistIF pIF = null;
    /**
     * Created in initUI and passed to every panel. freeMemResources frees and clears it.
     */
    protected DialogMgr dlgM = null;
    protected int modelType;
    protected String tableName = null;
    protected String mRecID = null;
    protected TablePanel tblPanel = null;   

  // GUI
  protected JMenuBar menuBar = null;
  protected JTabbedPane tabbedPane = null;

  /**
   * Action command set on every per-instrument close button. actionPerformed reacts to no other
   * command.
   */
  private static final String WINDOW_CLOSING = "WCLOSE";
  protected JButton closeBtn = new JButton();
  
  // one table panel per instrument type
 
    protected TablePanel EQPanel;
    protected TablePanel EQOPTPanel;
    protected TablePanel FUTPanel;
    protected TablePanel FUTOPTPanel;
    protected TablePanel CBONDPanel;
    protected TablePanel BONDOPTPanel;
    protected TablePanel FOREXPanel;
    protected TablePanel FOREXOPTPanel;
    
 
    /**
     * One model slot per instrument type, filled through setDataModel and all cleared by
     * freeMemResources.
     */
    protected AbstractTableModel TrdEditEQ_model;
    protected AbstractTableModel TrdEditEQOPT_model;
    protected AbstractTableModel TrdEditFUT_model;
    protected AbstractTableModel TrdEditFUTOPT_model;
    protected AbstractTableModel TrdEditCBOND_model;
    protected AbstractTableModel TrdEditBONDOPT_model;
    protected AbstractTableModel TrdEditFOREX_model;
    protected AbstractTableModel TrdEditFOREXOPT_model;
    
  
   /**
    * Per-instrument close buttons, looked up by model id through getCloseBtn and wired to this
    * frame in the constructor.
    */
   protected JButton EQcloseBtn = new JButton();
   protected JButton EQOPTcloseBtn = new JButton();
   protected JButton FUTcloseBtn = new JButton();
   protected JButton FUTOPTcloseBtn = new JButton();
   protected JButton CBONDcloseBtn = new JButton();
   protected JButton BONDOPTcloseBtn = new JButton();
   protected JButton FOREXcloseBtn = new JButton();
   protected JButton FOREXOPTcloseBtn = new JButton();
   
   

  public TrdEditUI(JFrame rootFrame, PersistIF pIF, int modelType, String tableName, String mRecID) throws Exception
  {
    // init
    this.rootFrame = rootFrame;
    this.pIF = pIF;
    this.modelType = modelType;
    this.tableName = tableName;
    this.mRecID  = mRecID;
    try
    {
      // every close button closes this frame
      EQcloseBtn.setActionCommand(WINDOW_CLOSING);
      EQcloseBtn.addActionListener(this);
      
      EQOPTcloseBtn.setActionCommand(WINDOW_CLOSING);
      EQOPTcloseBtn.addActionListener(this);
      
      FUTcloseBtn.setActionCommand(WINDOW_CLOSING);
      FUTcloseBtn.addActionListener(this);
      
      FUTOPTcloseBtn.setActionCommand(WINDOW_CLOSING);
      FUTOPTcloseBtn.addActionListener(this);
      
      CBONDcloseBtn.setActionCommand(WINDOW_CLOSING);
      CBONDcloseBtn.addActionListener(this);
      
      BONDOPTcloseBtn.setActionCommand(WINDOW_CLOSING);
      BONDOPTcloseBtn.addActionListener(this);
      
      FOREXcloseBtn.setActionCommand(WINDOW_CLOSING);
      FOREXcloseBtn.addActionListener(this);
      
      FOREXOPTcloseBtn.setActionCommand(WINDOW_CLOSING);
      FOREXOPTcloseBtn.addActionListener(this);

      // init the GUI components
      initUI();
      this.setTitle("Ralnefen - " + tableName + ": " + pIF.getDbName());
    }
    catch (Exception e)
    {
      // Tears down whatever initUI managed to build before the exception is rethrown to the
      // caller.
      exitForm();
      System.err.println("TrdEditUI(): " + e.toString());
      throw e;
    }
  }
  

  protected void exitForm()
  {
    // notifyChildOfClose returns 1 on every path, so the teardown below runs on each close.
    if (notifyChildOfClose() == 1)
    {
      setVisible(false);
      // Must run before pIF is cleared, because freeMemResources calls delAllocFormatter and
      // unRegisterWinInfo on it.
      freeMemResources();
      tableName = null;
      pIF = null;
      rootFrame = null;
      dispose();
    }
  }

  protected void freeMemResources()
  {
    // All panel cleanups share one try block, so an exception from one panel skips the panels
    // after it and the exception is discarded.
    try
    {
        
      if (EQPanel != null)
      {
        EQPanel.freeMemResources();
      }
      if (EQOPTPanel != null)
      {
        EQOPTPanel.freeMemResources();
      }
      if (FUTPanel != null)
      {
        FUTPanel.freeMemResources();
      }
      if (FUTOPTPanel != null)
      {
        FUTOPTPanel.freeMemResources();
      }
      if (CBONDPanel != null)
      {
        CBONDPanel.freeMemResources();
      }
      if (BONDOPTPanel != null)
      {
        BONDOPTPanel.freeMemResources();
      }
      if (FOREXPanel != null)
      {
        FOREXPanel.freeMemResources();
      }
      if (FOREXOPTPanel != null)
      {
        FOREXOPTPanel.freeMemResources();
      }
      
    }
    catch (Exception e)
    { }
   

    // dlgM is cleared even when its own cleanup throws, so a repeated call skips this block.
    if (dlgM != null)
    {
      try
      {
        dlgM.freeMemResources();
      }
      catch (Exception e)
      { }
      dlgM = null;
    }

    // Releases the formatter created by createAllocFormatter in initUI.
    pIF.delAllocFormatter();
    pIF.unRegisterWinInfo("Trade Management");
    tabbedPane = null;
    menuBar = null;
    mRecID = null;
    TrdEditEQ_model = null;
    TrdEditEQOPT_model = null;
    TrdEditFUT_model = null;
    TrdEditFUTOPT_model = null;
    TrdEditCBOND_model = null;
    TrdEditBONDOPT_model =  null;
    TrdEditFOREX_model = null;    
    TrdEditFOREXOPT_model = null;
    
   
    EQPanel = null;
    EQOPTPanel = null;
    FUTPanel = null;
    FUTOPTPanel = null;
    CBONDPanel = null;
    BONDOPTPanel = null;
    FOREXPanel = null;
    FOREXOPTPanel = null;
    
    
  }

  /**
   * Lets every panel that was built react before the frame is torn down. A panel that is still
   * null, for example after initUI failed early, is skipped.
   */
  protected int notifyChildOfClose()
  {
    if (EQPanel != null)
    {
      EQPanel.notifyChildOfClose();
    }
    if (EQOPTPanel != null)
    {
      EQOPTPanel.notifyChildOfClose();
    }
    if (FUTPanel != null)
    {
      FUTPanel.notifyChildOfClose();
    }
    if (FUTOPTPanel != null)
    {
      FUTOPTPanel.notifyChildOfClose();
    }
    if (CBONDPanel != null)
    {
      CBONDPanel.notifyChildOfClose();
    }
    if (BONDOPTPanel != null)
    {
      BONDOPTPanel.notifyChildOfClose();
    }
    if (FOREXPanel != null)
    {
      FOREXPanel.notifyChildOfClose();
    }
    if (FOREXOPTPanel != null)
    {
      FOREXOPTPanel.notifyChildOfClose();
    }
    
    return 1;
  }

  // listener for events from the GUI components
  public void actionPerformed(ActionEvent evt)
  {
    String cmd = evt.getActionCommand();

    // Only the close buttons send this command. Any other command falls through with no effect.
    if (cmd.equals(WINDOW_CLOSING))
    {
      exitForm();
      dispose();
    }
  }

  /**
   * Getter dlgM, the dialogMgr.
   *
   * @return   DialogMgr
   */
  public DialogMgr getDialogMgr()
  {
    return dlgM;
  }

  /**
   * getParentFrame.
   * @return javax.swing.JFrame
   */
  public JFrame getParentFrame()
  {
    // Returns this frame itself, not the rootFrame passed to the constructor.
    return this;
  }
  public JButton getCloseBtn(int modelType)
  {
      // Maps a ModelDefs id to its close button, so a panel can place the shared close behaviour
      // in its own layout. An id with no case returns null.
      switch(modelType){
          case ModelDefs.TRDEDIT_EQ_MODEL_ID: return EQcloseBtn;
          case ModelDefs.TRDEDIT_EQOPT_MODEL_ID: return EQOPTcloseBtn;
          case ModelDefs.TRDEDIT_FUT_MODEL_ID: return FUTcloseBtn;
          case ModelDefs.TRDEDIT_FUTOPT_MODEL_ID: return FUTOPTcloseBtn;
          case ModelDefs.TRDEDIT_CBOND_MODEL_ID: return CBONDcloseBtn;
          case ModelDefs.TRDEDIT_BONDOPT_MODEL_ID: return BONDOPTcloseBtn;
          case ModelDefs.TRDEDIT_FOREX_MODEL_ID: return FOREXcloseBtn;
          case ModelDefs.TRDEDIT_FOREXOPT_MODEL_ID: return FOREXOPTcloseBtn;
          default: return null;
      }
  }
  public void setDataModel(AbstractTableModel model)
  {
      // Stores the model in the slot for its concrete type, and the first instanceof test that
      // matches wins. A null or unmatched model matches no branch and is dropped without error.
      if(model instanceof TrdEditEQModel)
      {
          TrdEditEQ_model = model;
      }
      else if(model instanceof TrdEditEQOPTModel)
      {
          TrdEditEQOPT_model = model;
      }else if(model instanceof TrdEditFUTModel)
      {
          TrdEditFUT_model = model;
      }else if(model instanceof TrdEditFUTOPTModel)
      {
          TrdEditFUTOPT_model = model;
      }else if(model instanceof TrdEditCBONDModel)
      {
          TrdEditCBOND_model = model;
      }else if(model instanceof TrdEditBONDOPTModel)
      {
          TrdEditBONDOPT_model = model;
      }else if(model instanceof TrdEditFOREXModel)
      {
          TrdEditFOREX_model = model;
      }else if(model instanceof TrdEditFOREXOPTModel)
      {
          TrdEditFOREXOPT_model = model;
      }
      
  }

  // Initializes UI components and variables.
  
  protected void initUI() throws Exception
  {
    // Closing the window runs the same teardown as the close buttons.
    addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent evt) {
            exitForm();
        }
    });
    // The DialogMgr and the formatter are created before the panels, so each panel is constructed
    // with the shared dlgM.
    dlgM = new DialogMgr(this);
    pIF.createAllocFormatter();
    tabbedPane = new JTabbedPane();
    
    // Each panel gets this frame, the shared pIF and dlgM, its own integer model id and the string
    // "0". Tabs appear in the order the panels are added here.
    EQPanel = new TablePanel(this, pIF, dlgM, 2061,"0");
    tabbedPane.addTab("Equity", null, EQPanel,"Equity");   
    EQOPTPanel = new TablePanel(this, pIF, dlgM, 2062,"0");
    tabbedPane.addTab("Equity_Option", null, EQOPTPanel,"Equity_Option");  
    FUTPanel = new TablePanel(this, pIF, dlgM, 2063,"0");
    tabbedPane.addTab("Futures", null, FUTPanel,"Futures"); 
    FUTOPTPanel = new TablePanel(this, pIF, dlgM, 2064,"0");
    tabbedPane.addTab("Futures_Option", null, FUTOPTPanel,"Futures_Option"); 
    CBONDPanel = new TablePanel(this, pIF, dlgM, 2065,"0");
    tabbedPane.addTab("Cash_Bond", null, CBONDPanel,"Cash_Bond"); 
    BONDOPTPanel = new TablePanel(this, pIF, dlgM, 2066,"0");
    tabbedPane.addTab("Bond_Option", null, BONDOPTPanel,"Bond_Option");
    FOREXPanel = new TablePanel(this, pIF, dlgM, 2067,"0");
    tabbedPane.addTab("Forex", null, FOREXPanel,"Forex"); 
    FOREXOPTPanel = new TablePanel(this, pIF, dlgM, 2068,"0");
    tabbedPane.addTab("Forex_Option", null, FOREXOPTPanel,"Forex_Option"); 
    

    this.setTitle("Ralnefen - " + "Trade Management" + " : " + pIF.getServerConn());
    menuBar = createMenuBar();
    setJMenuBar(menuBar);
    getContentPane().add(tabbedPane, BorderLayout.CENTER);
    // size and show the frame on the event dispatch thread
    Runnable runner = new ShowTEditTblFrame(this);
    EventQueue.invokeLater(runner);

  }

  private class ShowTEditTblFrame implements Runnable
  {
      Frame frame;
      public ShowTEditTblFrame(Frame frame)
      {
          this.frame = frame;
      }
      public void run( )
      {

          // pack lays out the components first. setSize then replaces the packed size with the
          // full screen width and half the screen height; a 1920x1080 screen, for example, gives a
          // 1920x540 frame.
          frame.pack();
          Dimension sdim =  Toolkit.getDefaultToolkit().getScreenSize();
          frame.setSize(sdim.width, (sdim.height/2));
          frame.toFront();
          frame.show();

      }
  }

    // Builds the menu bar with a File > Exit item
  protected JMenuBar createMenuBar()
  {
    JMenuBar menuBar = new JMenuBar();
    menuBar.setBackground(Colors.StdPanelColor);

    //----------------------- File menu

    JMenu mFile = new JMenu("File");
    mFile.setMnemonic('f');
    mFile.setBackground(Colors.StdPanelColor);

    // Exit //////////////////////////////////////////
    JMenuItem mExit = new JMenuItem("Exit");
    mExit.setMnemonic('x');
    mExit.setBackground(Colors.StdPanelColor);

    ActionListener lstExit = new ActionListener()
      {  public void actionPerformed(ActionEvent e)
        {
          // The Exit item uses the same exitForm teardown as the window and the close buttons.
          exitForm();
        }
      };

    mExit.addActionListener(lstExit);
    mFile.add(mExit);
    menuBar.add(mFile);

    return menuBar;
  }
  
}
