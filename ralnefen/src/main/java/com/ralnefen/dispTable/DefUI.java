/*
 * Builds and runs a table window. The constructor stores its inputs, then initUI creates the
 * DialogMgr and TablePanel, adds a File menu and, for the CommissionRate table only, a
 * memorized-transactions panel, and queues the frame to be packed and shown later on the event
 * thread. The close box, File > Exit and the close button all go through exitForm, which frees
 * resources only when the table panel agrees to close. Memorize and Select commands, from buttons
 * or Ctrl-key shortcuts, reach actionPerformed and are forwarded to the table panel.
 */
package com.ralnefen.dispTable;

import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.persistObj.PersistIF;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

public class DefUI extends JFrame implements ActionListener {
  protected JFrame rootFrame = null;
  protected DefUI m_parent = null;
  protected PersistIF pIF = null;
  protected DialogMgr dlgM = null;
  protected int modelType;
  protected String tableName = null;
  /**
   * This is the record id passed to the TablePanel; any value other than "0" also makes
   * ShowDefTblFrame place the frame using the root frame's position.
   */
  public String mRecID = null;
  protected TablePanel tblPanel = null;
  protected JPanel jMemPanel = new JPanel();
  protected JMenuBar menuBar = null;
  private static final String SEL_TRANS_HTML_ENABLE_LABEL = "<html><center><FONT COLOR='#000000'>Se<U>l</U>ect</FONT></center></hmtl>";
  private static final String MEM_TRANS_HTML_ENABLE_LABEL = "<html><center><FONT COLOR='#000000'><U>M</U>emorize</FONT></center></hmtl>";
  private static final String MEM_TRANS_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'><U>M</U>emorize</FONT></center></hmtl>";
  private static final String SEL_TRANS_CMD = "SELTRAN";
  private static final String MEM_TRANS_CMD = "MEMTRAN";
  private static final int SEL_TRANS_KEY = 76; // L
  private static final int MEM_TRANS_KEY = 77; // M
  
  private final static String WINDOW_CLOSING = "WCLOSE";
  
  protected JButton closeBtn = new JButton();
  
  /**
	 * 
	 * Class Constructor.
	 * 
	 * @throws Exception
	 */
  public DefUI(JFrame rootFrame, PersistIF pIF, int modelType, String tableName, String mRecID) throws Exception {
    this.rootFrame = rootFrame;
    this.pIF = pIF;
    this.modelType = modelType;
    this.tableName = tableName;
    this.mRecID = mRecID;
    // The shortcut actions built in addShortCutKey reach actionPerformed through m_parent;
    // freeMemResources sets it back to null.
    m_parent = this;
    
    try {
      closeBtn.setActionCommand(WINDOW_CLOSING);
      closeBtn.addActionListener(this);
      this.initUI();
      setTitle ("Ralnefen - " + tableName + ": " + pIF.getDbName());
    }
    catch (Exception e) {
      // If building the UI fails, the same close path as the window's is run before the exception
      // is printed and rethrown to the caller.
      exitForm();
      System.err.println("DefUI(): " + e.toString());
      throw e;
    }
  } 
  protected void exitForm() {
    // free resources only if the table panel agrees to close
    if (this.notifyChildOfClose() == 1) {
        freeMemResources();
    }
  }
  /**
   * notifyChildOfClose: returns the table panel's answer to the close
   * request, or 1 if there is no table panel.
   */
  protected int notifyChildOfClose() {
      if (tblPanel != null) {
          return tblPanel.notifyChildOfClose();
      }
      else {
          return 1;
      }
  }
  /**
   * freeMemResources
   */
  protected void freeMemResources() {
    // Order matters here: the window is hidden and unregistered from pIF under tableName before
    // tableName and pIF are set to null below.
    setVisible(false);
    pIF.unRegisterWinInfo(tableName);
    if (tblPanel != null) {
        tblPanel.freeMemResources();
    }
    tblPanel = null;
    if (dlgM != null) {
        dlgM.freeMemResources();
        dlgM = null;
    }
    m_parent = null;
    tableName = null;
    menuBar = null;
    rootFrame = null;
    pIF = null;
  }
  public void actionPerformed(ActionEvent evt) {
    String cmd = evt.getActionCommand();
    if (cmd != null) {
      // Button clicks carry their command as the action command; WINDOW_CLOSING only comes from
      // closeBtn.
      if (cmd.equals(WINDOW_CLOSING)) {
        exitForm();
        return;
      }
      else if (cmd.equals(MEM_TRANS_CMD)) {
    	  // Both memorized-transaction commands give focus back to the table panel once the action
    	  // is done.
    	  tblPanel.saveMemTrans();
    	  tblPanel.resetFocus();
          return;
      }
      else if (cmd.equals(SEL_TRANS_CMD)) {
    	  tblPanel.showMemTransDlg();
          tblPanel.resetFocus();
          return;
      }
    }
    // shortcut keys pass their command string as the event source
    cmd = (String)evt.getSource();
    if (cmd != null) {
      if (cmd.equals(MEM_TRANS_CMD)) {
    	  tblPanel.saveMemTrans();
    	  tblPanel.resetFocus();
          return;
      }
      else if (cmd.equals(SEL_TRANS_CMD)) {
    	  tblPanel.showMemTransDlg();
          tblPanel.resetFocus();
          return;
      }
    }
  }
  public DialogMgr getDialogMgr() {
      return dlgM;
  }
  public JFrame getParentFrame() {
      return this;
  }
  public JButton getCloseBtn(int modelType) {
      return closeBtn;
  }
  /**
   * initUI
   */
  protected void initUI() throws Exception {
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        exitForm();
      }
    });
    // With DO_NOTHING_ON_CLOSE the close box only triggers the listener above, so the frame is
    // hidden only when exitForm's check lets freeMemResources run.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    dlgM = new DialogMgr(this);
    // The table panel must exist before the frame is shown, because ShowDefTblFrame calls
    // tblPanel.resetFocus after packing.
    tblPanel = new TablePanel(this, pIF, dlgM, modelType, mRecID);
    menuBar = createMenuBar();
    setJMenuBar(menuBar);
    if (tableName.equals("CommissionRate") == true) {
        addMemTransPanel();
    }
    getContentPane().add(tblPanel, BorderLayout.CENTER);
    // Packing and showing run later on the event dispatch thread through invokeLater, so they
    // happen after the constructor has finished, including setTitle.
    Runnable runner = new ShowDefTblFrame(this);
    EventQueue.invokeLater(runner);
  }
  private class ShowDefTblFrame implements Runnable {
      Frame frame;
      public  ShowDefTblFrame(Frame frame) {
        this.frame = frame;
      }
      public void run() {
        frame.pack();
        // for a record other than "0", position the frame just below
        // the root frame
        if (mRecID.compareTo("0") != 0) {
            // The x position comes from the root frame and the y position from its height; for
            // example, a root frame at x 40 with a height of 300 puts this frame at (40, 300).
            int pHeight = rootFrame.getHeight();
            int pX = rootFrame.getX();
            setLocation(pX, pHeight);
        }
        frame.toFront();
        frame.show();
        tblPanel.resetFocus();
      }
  }
  
  /**
   * createMenuBar
   */
  protected JMenuBar createMenuBar() {
    // The bar holds a single File menu with an Exit item, whose listener uses exitForm just as the
    // close box does.
    JMenuBar menuBar = new JMenuBar();
    menuBar.setBackground(Colors.StdPanelColor);
    
    //Build the first menu.
    JMenu mFile = new JMenu("File");

    mFile.setMnemonic('f');

    mFile.setBackground(Colors.StdPanelColor);
    
    JMenuItem mExit = new JMenuItem("Exit");
    mExit.setMnemonic('x');
	mExit.setBackground(Colors.StdPanelColor);

    ActionListener lstExit = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
    	  exitForm();
      }
    };
    mExit.addActionListener(lstExit);
    mFile.add(mExit);
    menuBar.add(mFile);
    return menuBar;
  }
  private void addMemTransPanel() {
      jMemPanel.setBorder(Borders.StdMemTransBorder);
      jMemPanel.setBackground(Colors.StdPanelColor);
      jMemPanel.setLayout(new FlowLayout(10));
      
      Dimension memLabelDim = new Dimension(180, 28);
      JLabel memTranLabel = new JLabel();
      memTranLabel.setFont(Fonts.dialog_Bold_12);
      memTranLabel.setPreferredSize(memLabelDim);
      memTranLabel.setHorizontalTextPosition(SwingConstants.LEADING);
      memTranLabel.setText("Memorized Transactions:");
      
      Dimension selDim = new Dimension(95, 30);
      JButton selBtn = new JButton(SEL_TRANS_HTML_ENABLE_LABEL);
      selBtn.setPreferredSize(selDim);
      selBtn.setMaximumSize(selDim);
      selBtn.setOpaque(true);
      selBtn.setBackground(Colors.StdBtnColor);
      selBtn.setBorder(Borders.nonDefBtnBorder);
      selBtn.addActionListener(this);
      selBtn.setActionCommand(SEL_TRANS_CMD);
      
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
      getContentPane().add(jMemPanel, BorderLayout.NORTH);
      
      // Each shortcut uses its command string as the action name too, so Ctrl+L replays
      // SEL_TRANS_CMD and Ctrl+M replays MEM_TRANS_CMD.
      addShortCutKey(SEL_TRANS_CMD, SEL_TRANS_CMD, SEL_TRANS_KEY);
      addShortCutKey(MEM_TRANS_CMD, MEM_TRANS_CMD, MEM_TRANS_KEY);
      
  }
  public void addShortCutKey(final String actionCmd,
          String actionName,
          int shortCutKey) {

    // The key is bound in both the ancestor-of-focused and the focused-window input maps, so the
    // shortcut fires wherever focus is inside this window.
    jMemPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
      KeyStroke.getKeyStroke(shortCutKey, InputEvent.CTRL_DOWN_MASK | InputEvent.CTRL_MASK),
      actionName);
    jMemPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
      KeyStroke.getKeyStroke(shortCutKey, InputEvent.CTRL_DOWN_MASK | InputEvent.CTRL_MASK),
      actionName);
    // The bound action goes to m_parent.actionPerformed, where the second check matches the source
    // string against MEM_TRANS_CMD and SEL_TRANS_CMD.
    jMemPanel.getActionMap().put(actionName, new AbstractAction() {
      public void actionPerformed(ActionEvent evt) {
    	  // pass the command string as the event source
    	  evt.setSource(actionCmd);
          m_parent.actionPerformed(evt);
      }
    });
    
   }
}
