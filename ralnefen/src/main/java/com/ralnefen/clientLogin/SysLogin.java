/*
 * Shows the system login window and hands the chosen server's connection details to MainMenu. The
 * constructor reads server records from hostmap2.txt under BusDefs.winPath into hm_connMap and
 * aL_connNames. It then sets Swing UI defaults and calls jbInit, which builds the logo pane, the
 * login field, the password field, the server combo box and two buttons. The order matters:
 * bldConnMap must fill aL_connNames before jbInit builds the combo box from it. main must set
 * BusDefs.winPath before the constructor reads the file. On Login, actionPerformed checks the ID
 * and the server choice, then hides this frame and opens MainMenu.
 */
package com.ralnefen.clientLogin;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.fileIO.FileIO;
import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.logging.Debug;
import com.ralnefen.sqlGen.StreamFuncs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

/**
 * The frame is its own ActionListener for both buttons and tells them apart by the action command
 * strings below.
 */
public class SysLogin extends JFrame implements ActionListener {
  DialogMgr dlgM = null;
  private final static String LOGIN_CMD = "Login";
  private final static String CLOSE_CMD = "Close";
  /**
   * Passed unchanged to MainMenu on every successful login.
   */
  private long keyVal = 45454L;
  protected String serverConn = null;
  protected boolean fndHostMap = false;
  /**
   * Maps each record's m_dbName to its parsed SrvConnInfoObj. A later record with the same name
   * replaces the earlier map entry, while aL_connNames keeps both names.
   */
  protected HashMap hm_connMap = null;
  /**
   * Record names in file order; these become the serverComboBox items.
   */
  protected ArrayList aL_connNames = null;

  JPanel rootPanel = new JPanel();
  JPanel logoPanel = new JPanel();
  JPanel textFldPanel = new JPanel();
  JLabel loginLabel = new JLabel();
  JLabel passwordLabel = new JLabel();
  JPasswordField passwordTxtFld = new JPasswordField();
  JEditorPane htmlPane = new JEditorPane();
  JPanel buttonPanel = new JPanel();
  JButton loginBtn = new JButton();
  JButton closeBtn = new JButton();
  JTextField loginTxtFld = new JTextField();
  JLabel serverLabel = new JLabel();
  /**
   * Built in jbInit rather than here, because field initializers run before bldConnMap has filled
   * aL_connNames.
   */
  JComboBox serverComboBox = null;
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  GridBagLayout gridBagLayout4 = new GridBagLayout();


  public SysLogin() throws Exception {
    super();

    try {
      // Created first so that bldConnMap and the catch block below can show dialogs.
      dlgM = new DialogMgr(this);

      String mode = "SD";
      if (mode.equals("TEST")) {
        throw new Exception(" ");
      } // end if---
      // Both collections must exist before bldConnMap, which clears and fills them. Its return
      // code is not checked here: on failure the name list is empty, so the combo box has no items
      // and a Login click reports that a server must be selected.
      aL_connNames = new ArrayList(0);
      hm_connMap = new HashMap();
      bldConnMap();

      // Installed before jbInit so the combo box it creates, and dialogs and tables made later,
      // pick up these colors and fonts.
      UIDefaults defaults = javax.swing.UIManager.getDefaults();
      defaults.put("Panel.background", Colors.StdPanelColor);
      defaults.put("OptionPane.background", Colors.StdPanelColor);
      defaults.put("Button.background", Colors.StdBtnColor);
      defaults.put("ComboBox.background", Colors.StdBtnColor);
      defaults.put("ComboBox.listBackground", Colors.StdListColor);
      defaults.put("ComboBox.font", Fonts.arial_Bold_12);
      defaults.put("TableHeader.font", Fonts.dialog_Bold_12);
      defaults.put("Table.font", Fonts.dialog_Bold_12);

      jbInit();
      // Pressing Enter anywhere in the window fires loginBtn.
      getRootPane().setDefaultButton(loginBtn);
      setTitle("Ralnefen - System Login");
    }
    catch (Exception e) {
      // Any setup failure shows an error, releases the dialog manager and rethrows, so main hides
      // the window and exits.
      dlgM.showDialog("ERROR: Login Window Could Not Be Initialized!", JOptionPane.ERROR_MESSAGE);
      dlgM.freeMemResources();
      dlgM = null;
      e.printStackTrace();
      throw e;
    } // end catch---
  } // end constructor---

  /**
   * Called after the frame is shown, so the caret lands in the login field of a window that is in
   * front.
   */
  public final void setLoginFldFocus() {
    this.toFront();
    loginTxtFld.requestFocus();
  } // end setLoginFldFocus---

  public static void main(String[] args) {
    com.ralnefen.msgObj.JMSDefs.setDirectory(new com.xona.situate.Directory());
    SysLogin login = null;
    try {
      // MUST set in main to have this be valid at initials ---
      String osname = System.getProperty("os.name");
      // On Linux the configuration directory is the relative ./sysFiles, resolved against the
      // working directory. It must be set before the constructor, because bldConnMap reads
      // BusDefs.winPath there.
      if (osname.equalsIgnoreCase("Linux")) {
        BusDefs.winPath = "./sysFiles";
      }
      login = new SysLogin();
      login.pack();
      Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();

      // Centers horizontally and sits 100 pixels above vertical center. For example, a 1280x1024
      // screen and a 400x500 window give x = 640 - 200 = 440 and y = 512 - 250 - 100 = 162.
      login.setLocation(sdim.width / 2 - login.getSize().width / 2, sdim.height / 2 - login.getSize().height / 2 - 100);

      login.show();
      login.setLoginFldFocus();
    }
    catch (Exception e) {
      // Any startup failure hides the window if it exists and ends the process with status 0.
      if (login != null) login.setVisible(false);
      System.exit(0);
    } // end catch---
  } // end main---

  /*
   * Checks the given record against the local OS, host name and MAC address
   * (or host ID) and returns its key value.
   */
  private final long doAStream(String info) throws Exception {
    try {
      // get local OS ---
      String osName = System.getProperty("os.name");
      StringTokenizer osTokenizer = new StringTokenizer(osName, " ");
      // Keeps the first word of os.name in lowercase, so "Windows 10" becomes "windows" and
      // "Linux" becomes "linux".
      String osKey = new String(osTokenizer.nextToken().trim().toLowerCase());
      // parse the given record ---
      StringTokenizer tokenizer = new StringTokenizer(info, " ");
      // The record is space-separated with at least eight tokens: OS, host name, an unused token,
      // MAC or host ID, key, then three unused tokens. A shorter record makes nextToken throw
      // NoSuchElementException.
      String osSystem = new String(tokenizer.nextToken().trim());
      String hostName = new String(tokenizer.nextToken().trim());
      tokenizer.nextToken().trim();
      String macAddr = new String(tokenizer.nextToken().trim());
      String keyText = new String(tokenizer.nextToken().trim());
      tokenizer.nextToken().trim();
      tokenizer.nextToken().trim();
      tokenizer.nextToken().trim();

      // get hostname info ---
      String localHost = null;

      // First: Check that system is the same ---
      if (!osKey.toLowerCase().equals(osSystem)) {
        // The record's OS token is not lowercased before comparison, so it must already be
        // lowercase; "Windows" in the record fails against "windows".
        throw new Exception(" ");
      } // end if---
      // Second: Check that hostname is the same ---
      localHost = InetAddress.getLocalHost().getHostName();
      // Convert to lowercase, dont test domain name.
      if (!localHost.toLowerCase().equals(hostName.toLowerCase())) {
        // Whole names are compared ignoring case, so a fully qualified name on one side and a
        // short name on the other do not match.
        throw new Exception(" ");
      }
      // Third: Check MAC address ---
      ArrayList addrList = new ArrayList(2);
      String currentAddr = null;
      // A record OS of exactly "windows" selects the MAC lookup; any other value uses the Unix
      // host ID lookup. Only the first entry returned is compared, and an empty list throws
      // IndexOutOfBoundsException.
      if (osSystem.equals("windows")) {
        StreamFuncs.getWinMacAddr(addrList);
        currentAddr = (String) addrList.get(0);
        // test MAC address ---
        if (!currentAddr.equals(macAddr)) {
          throw new Exception(" ");
        } // end if---
      }
      else {
        StreamFuncs.getUnixHostID(addrList);
        currentAddr = (String) addrList.get(0);
        // only the first line is tested ---
        if (!currentAddr.equals(macAddr)) {
          throw new Exception(" ");
        } // end if---
      } // end if---
      // The key token must parse as a long; otherwise NumberFormatException reaches the caller.
      return Long.parseLong(keyText);
    }
    catch (Exception e) {
      throw e;
    } // end catch---
  } // end doAStream ---

  /**
   * Login checks the ID first, then the server, showing one error at a time. Close ends the
   * process.
   */
  public void actionPerformed(ActionEvent e) {
    String cmd = e.getActionCommand();
    if (cmd.compareTo(LOGIN_CMD) == 0) {

      String userID = loginTxtFld.getText(); // null on failure
      Object selSrv = serverComboBox.getSelectedItem();
      // The combo box can be empty when the host map failed to load, so a null selection is passed
      // through. It finds no entry in the map and is reported below.
      String dspSrvConn = (selSrv == null) ? null : selSrv.toString();
      SrvConnInfoObj connInfo = (SrvConnInfoObj) hm_connMap.get(dspSrvConn);

      // IDs shorter than three characters are rejected, so "ab" fails and "abc" passes.
      if (userID == null || userID.length() == 0 || userID.length() < 3) {
        dlgM.showDialog("ERROR: Login ID Is Required!", JOptionPane.ERROR_MESSAGE);
      }
      else if (connInfo == null) {
        dlgM.showDialog("ERROR: A Server Must Be Selected!", JOptionPane.ERROR_MESSAGE);
      }
      else {
        // The frame is hidden rather than disposed. MainMenu receives the ID in lowercase
        // ("JSmith" becomes "jsmith") and the selected record's fields.
        setCursor(BusDefs.hourGlassCursor);
        this.setVisible(false);
        // launch main menu ---
        new MainMenu(userID.toLowerCase(),
                     keyVal,
                     connInfo.m_dbName,
                     connInfo.m_realDbName,
                     connInfo.m_hostName,
                     connInfo.m_srvPortOffset,
                     connInfo.m_srvRespPort);
      } // end if---
    }
    else if (cmd.compareTo(CLOSE_CMD) == 0) {
      // Exits the JVM directly without disposing the frame.
      System.exit(0);
    } // end if---
  } // end actionPerformed---

  /**
   * Re-packs, recenters and shows the login window. pack, setLocation, getRootPane and toFront act
   * on the enclosing SysLogin, while the size, cursor and show calls use frame. frame must be
   * assigned before run is called, because it is dereferenced without a null check.
   */
  public class ShowLoginFrame implements Runnable {
    Frame frame = null;

    public void run() {
      pack();
      Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();
      setLocation(sdim.width / 2 - frame.getSize().width / 2, sdim.height / 2 - frame.getSize().height / 2 - 100);
      frame.setCursor(BusDefs.defaultCursor);
      frame.show();
      getRootPane().setDefaultButton(loginBtn);
      toFront();
      loginTxtFld.requestFocus();
    } // end run---
  } // end ShowLoginFrame---

  private void initLogo() throws Exception {
    String logoUrlText = null;
    try {
      logoUrlText = "file:///c:/sysFiles/loginLogo.html";

      String osname = System.getProperty("os.name");
      URL logoURL = new URL(logoUrlText);
      if (osname.equalsIgnoreCase("Linux")) {
        File f = new File("sysFiles/loginLogo.html");
        logoURL = f.toURL();
      }

      // Logs the default URL text even when the Linux path was used instead.
      Debug.println("Help URL is " + logoUrlText);
      displayURL(logoURL);
      getContentPane().add(rootPanel, null);
      // Places rootPanel in the center region of the content pane's BorderLayout.
      getContentPane().add(rootPanel, BorderLayout.CENTER);
    }
    catch (Exception e) {
      // Logs the URL text and rethrows, so jbInit and then the constructor fail.
      System.err.println("SysLogin:initLogo(): Error During Creation of Help URL: " + logoUrlText);
      throw e;
    } // end catch---
  } // end initLogo---

  /**
   * Loads the logo HTML into the read-only editor pane. A read failure is logged with the URL and
   * rethrown to initLogo.
   */
  private void displayURL(URL url) throws Exception {
    try {
      htmlPane.setPage(url);
    }
    catch (IOException e) {
      System.err.println("SysLogin:displayURL(): Attempted to read a bad URL: " + url);
      throw e;
    } // end catch---
  } // end displayURL---

  /**
   * Holds one parsed host-map record. The two port fields stay at -1 until parsing reaches them.
   */
  class SrvConnInfoObj {
    public String m_dbName = null;
    public String m_realDbName = null;
    public String m_hostName = null;
    public String m_ipAddr = null;
    public short m_srvPortOffset = -1;
    public short m_srvRespPort = -1;

    public SrvConnInfoObj() {}

    /**
     * Returns 1 on success and -1 on too few fields or a parse error. For example,
     * "sales|SALESDB|dbhost|ipaddr|3|5001" gives dbName "sales", realDbName "SALESDB", host
     * "dbhost", IP "ipaddr", offset 3 and response port 5001.
     */
    protected int parseStrToInfo(String connStr) {
      int retVal = 1;

      try {
        // StringTokenizer merges adjacent '|' characters, so an empty field is skipped rather than
        // counted. Tokens after the sixth are ignored.
        StringTokenizer st = new StringTokenizer(connStr, "|");
        int numCols = st.countTokens();
        if (numCols < 6) {
          return -1;
        }
        else {
          m_dbName = st.nextToken();
          m_realDbName = st.nextToken();
          m_hostName = st.nextToken();
          m_ipAddr = st.nextToken();
          // A port value that is not numeric, or lies outside the short range -32768..32767,
          // throws NumberFormatException. It is caught below as -1, and the fields set before it
          // keep their values.
          m_srvPortOffset = Short.parseShort(st.nextToken());
          m_srvRespPort = Short.parseShort(st.nextToken());
          Debug.println("SysLogin:srvConnInfoObj(parse):  DBName = " +
                        m_dbName +
                        " RealDbName = " +
                        m_realDbName +
                        ", host = " +
                        m_hostName +
                        ", IP = " +
                        m_ipAddr +
                        ", Server Port Offset = " +
                        m_srvPortOffset +
                        ", RespPort = " +
                        m_srvRespPort);
        } // end if---
        st = null;
        retVal = 1;
      }
      catch (Exception e) {
        System.err.println("SysLogin:srvConnInfoObj(parse): " + e.toString());
        retVal = -1;
      } // end catch---
      return retVal;
    } // end parseStrToInfo---
  } // end SrvConnInfoObj---

  /**
   * Fills hm_connMap and aL_connNames from hostmap2.txt and returns 1 on success or -1 on any
   * failure. Every -1 path except the file-open failure leaves aL_connNames empty.
   */
  private final int bldConnMap() {
    SrvConnInfoObj connInfo = null;
    FileIO fio = new FileIO();
    String hostmapFile = "hostmap2.txt";
    String line = null;
    boolean opened = false;
    int retVal = 1;

    try {
      aL_connNames.clear();

      // check for existance of file ---
      if (!fio.isFileExist(BusDefs.winPath, hostmapFile)) {
        // The message joins directory and file name with a backslash, whatever the OS.
        dlgM.showDialog("Fatal Error: Missing Configuration File!\nFileName = " +
                        BusDefs.winPath +
                        "\\" +
                        hostmapFile, JOptionPane.ERROR_MESSAGE);
        retVal = -1;
        aL_connNames.clear();
      }
      else {
        // open the connection info file ---
        opened = fio.openFile(BusDefs.winPath, hostmapFile, false, FileIO.OPEN_FOR_READ);
        // An open failure returns -1 without calling closeFile.
        if (opened == false) {
          System.err.println("SysLogin:bldConnMap(): File Open Failed!");
          return -1;
        } // end if---

        // Reads until readLine returns null. Empty lines and lines starting with '#' are skipped.
        while (true) {
          line = fio.readLine();
          if (line == null) break;
          // test for commented out line - ignore if so ---
          if (line.length() == 0 || line.charAt(0) == '#') continue;
          connInfo = new SrvConnInfoObj();
          int retCode = connInfo.parseStrToInfo(line);
          // One malformed record aborts the whole load. The name list is cleared, but entries
          // already put into hm_connMap remain.
          if (retCode == -1) {
            aL_connNames.clear();
            // fatal error, close the file and return error ---
            fio.closeFile();
            fio = null;
            return -1;
          } // end if---
          // A repeated m_dbName overwrites the earlier map entry but is added to the name list
          // again.
          hm_connMap.put(connInfo.m_dbName, connInfo);
          aL_connNames.add(connInfo.m_dbName);
        } // end while---
      } // end if---
    }
    catch (Exception e) {
      System.err.println("Error parsing " + hostmapFile + ":");
      e.printStackTrace();
      retVal = -1;
      aL_connNames.clear();
    } // end catch---
    // Reached after a normal read or a caught exception; the early returns above skip it.
    fio.closeFile();

    return retVal;
  } // end bldConnMap---

  /**
   * Lays out three stacked panels in rootPanel: logo, text fields and buttons. Closing the window
   * hides and disposes it, then exits the JVM from the listener.
   */
  private void jbInit() throws Exception {
    addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent evt) {
                  setVisible(false);
                  dispose();
                  Runtime.getRuntime().gc();
                  System.exit(0);
                }
              });
    setResizable(false);
    getContentPane().setLayout(borderLayout1);
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    rootPanel.setLayout(gridBagLayout4);
    logoPanel.setLayout(gridBagLayout3);
    logoPanel.setBackground(Colors.StdPanelColor);
    logoPanel.setOpaque(true);
    rootPanel.setBackground(Colors.StdPanelColor);
    rootPanel.setOpaque(true);
    buttonPanel.setBackground(Colors.StdPanelColor);
    passwordTxtFld.setOpaque(true);
    loginBtn.setBackground(Colors.StdBtnColor);
    closeBtn.setBackground(Colors.StdBtnColor);
    // Takes a snapshot of the names at this moment; later changes to aL_connNames do not reach the
    // combo box.
    serverComboBox = new JComboBox(aL_connNames.toArray());
    serverComboBox.setBackground(Colors.StdBtnColor);
    textFldPanel.setBackground(Colors.StdPanelColor);
    textFldPanel.setLayout(gridBagLayout2);
    loginLabel.setFont(Fonts.dialog_Bold_12);
    loginLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    loginLabel.setText("LOGIN:");
    passwordLabel.setFont(Fonts.dialog_Bold_12);
    passwordLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    passwordLabel.setText("PASSWORD:");
    buttonPanel.setLayout(gridBagLayout1);
    loginBtn.setFont(Fonts.dialog_Bold_12);
    loginBtn.setText("LOGIN");
    loginBtn.setMinimumSize(new Dimension(80, 25));
    loginBtn.setPreferredSize(new Dimension(80, 25));
    loginBtn.setBorder(Borders.defBtnBorder);
    loginBtn.setDefaultCapable(true);
    loginBtn.setActionCommand(LOGIN_CMD);
    loginBtn.addActionListener(this);
    closeBtn.setFont(Fonts.dialog_Bold_12);
    closeBtn.setBorder(Borders.nonDefBtnBorder);
    closeBtn.setMinimumSize(new Dimension(80, 25));
    closeBtn.setPreferredSize(new Dimension(80, 25));
    closeBtn.setText("Close...");
    closeBtn.setActionCommand(CLOSE_CMD);
    closeBtn.addActionListener(this);
    textFldPanel.setBorder(BorderFactory.createEtchedBorder());
    buttonPanel.setBorder(BorderFactory.createEtchedBorder());
    loginTxtFld.setText("");
    loginTxtFld.setFont(Fonts.dialog_Bold_12);
    loginTxtFld.setMargin(new Insets(2, 4, 2, 2));
    serverLabel.setFont(Fonts.dialog_Bold_12);
    serverLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    serverLabel.setText("SERVER:");
    // add root panel to the content pane ---
    getContentPane().add(rootPanel, null);
    htmlPane.setEditable(false);
    htmlPane.setBackground(Colors.StdEvenCellColor);
    // Determine URL and invoke method ---
    initLogo();
    JScrollPane htmlView = new JScrollPane();
    htmlView.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    htmlView.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
    htmlView.setOpaque(false);
    logoPanel.setPreferredSize(new Dimension(225, 120));
    htmlPane.setPreferredSize(new Dimension(200, 120));

    // ROOT PANEL ---
    rootPanel.add(logoPanel,
                  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                         new Insets(0, -1, 0, 0), 0, 0));
    logoPanel.add(htmlView,
                  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                      new Insets(0, 0, 0, 0), 159, -210));
    // TEXT FIELD PANEL ---
    rootPanel.add(textFldPanel,
                  new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                         new Insets(7, -1, 0, 0), -1, 0));
    // Puts the HTML pane inside the scroll pane, whose scroll bars are both turned off.
    htmlView.getViewport().add(htmlPane, null);
    // In the text panel, column 0 holds the labels and column 1 the inputs. The login field is at
    // row 0 spanning two rows, the password field at row 1 spanning two rows, and the combo box at
    // row 2.
    textFldPanel.add(loginTxtFld,
                     new GridBagConstraints(1, 0, 1, 2, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                            new Insets(35, 6, 37, 110), 209, 5));
    textFldPanel.add(serverComboBox,
                     new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                            new Insets(33, 6, 15, 110), 187, 2));
    textFldPanel.add(passwordTxtFld,
                     new GridBagConstraints(1, 1, 1, 2, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                            new Insets(22, 6, 66, 110), 208, 2));
    textFldPanel.add(passwordLabel,
                     new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                                            new Insets(27, 71, 0, 0), 11, -1));
    textFldPanel.add(serverLabel,
                     new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                                            new Insets(38, 90, 15, 0), 14, -1));
    textFldPanel.add(loginLabel,
                     new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                                            new Insets(41, 87, 0, 0), 27, -1));
    // BUTTON PANEL ---
    rootPanel.add(buttonPanel,
                  new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                         new Insets(7, -1, 5, 0), 0, 0));
    // The two buttons sit side by side at columns 0 and 1, with fixed insets and no fill.
    buttonPanel.add(loginBtn,
                    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                           new Insets(22, 141, 20, 0), 17, 16));
    buttonPanel.add(closeBtn,
                    new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                           new Insets(22, 56, 20, 115), 11, 18));
  } // end jbInit---
} // end SysLogin---
