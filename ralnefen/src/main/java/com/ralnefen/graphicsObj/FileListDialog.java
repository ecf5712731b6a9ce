/*
 * Shows a modal dialog listing the given entries, with Select and Close buttons and Ctrl
 * shortcuts. The constructor stores the options and may build a display list with each entry cut
 * at its first dot, keeping the originals. jbInit then builds the layout and registers the enabled
 * commands in aL_btnActions. Clicks and shortcuts both reach actionPerformed, which acts only on
 * commands that getActionCmd finds registered: Select stores the chosen originals in retObjList
 * with YES_OPTION, and Close clears it with CANCEL_OPTION. The caller calls showFileListDlg, which
 * blocks until the dialog hides, then reads getOption and getFileList.
 */
package com.ralnefen.graphicsObj;

import com.ralnefen.dispTable.BtnPanelActions;
import com.ralnefen.persistObj.PersistMgr;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class FileListDialog extends JDialog implements ActionListener
{
    /**
     * Shared logger; the error paths here log the exception text, and the constructor and
     * showFileListDlg then rethrow it.
     */
    private static final Log log                 = LogFactory
            .getLog(PersistMgr.class);
    protected DialogMgr      dlgM                = null;
    protected Frame          m_rootFrame         = null;
    /**
     * Points to this dialog so the anonymous shortcut actions built in addShortCutKey can call its
     * actionPerformed; nulled by freeMemResources.
     */
    protected FileListDialog m_parent            = null;
    /**
     * Becomes YES_OPTION only when Select finds a non-empty selection; a window close leaves it as
     * it was, so without a successful Select it still reads CANCEL_OPTION.
     */
    protected int            m_option            = JOptionPane.CANCEL_OPTION;
    protected int            m_selMode           = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
    protected short          m_enableBtns        = FILELIST_ALLBTNS_ENABLED;
    protected boolean        m_isStripExt        = FILELIST_NOSTRIP_EXT;

    /**
     * One BtnPanelActions entry per registered command; getActionCmd rejects any command not found
     * here.
     */
    protected ArrayList      aL_btnActions       = null;
    /**
     * Stripped names in the same order as aL_orgList, so index i of the shown list is index i of
     * the originals.
     */
    protected ArrayList      aL_stripList        = null;
    protected ArrayList      aL_orgList          = null;
    /**
     * Reused on each Select to gather the original entries for the chosen indices; created only
     * when extensions are stripped.
     */
    protected ArrayList      aL_convList         = null;
    protected Object[]       fileList            = null;
    /**
     * Result for getFileList: the selected original entries after a successful Select, otherwise
     * null.
     */
    protected Object[]       retObjList          = null;

    private static final String SELECT_NAME      = "SELECT";
    private static final String CLOSE_WIN_NAME   = "CLOSE_WIN";
    private static final int SELECT_KEY          = KeyEvent.VK_S;
    /**
     * Combined with Ctrl in addShortCutKey, giving Ctrl+O for Close; SELECT_KEY likewise gives
     * Ctrl+S.
     */
    public static final int CLOSE_WIN_KEY        = KeyEvent.VK_O;

    /**
     * These strings serve as the button action commands, the registered commands and, for
     * shortcuts, the event source that getActionCmd compares.
     */
    private static final String SELECT_CMD       = "SELECT";
    private static final String CLOSE_WIN_CMD    = "CLOSE_WIN";
    private static final String begTitleTxt      = "Ralnefen - ";
    private static final String endTitleTxt      = " File Listing";

    // constructor commands
    public static final int FILELIST_SINGLE_SELECT  = 0;
    /**
     * Passed straight to JList.setSelectionMode, so FILELIST_SINGLE_SELECT, being 0, matches
     * ListSelectionModel.SINGLE_SELECTION.
     */
    public static final int FILELIST_MULTI_SELECT   = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;

    public static final short FILELIST_ALLBTNS_ENABLED = 1;
    /**
     * With this value Select is hidden and jbInit never registers its command, so only Close can
     * act.
     */
    public static final short FILELIST_ONLYCLOSE_ENABLED = 2;
    public static final boolean FILELIST_STRIP_EXT  = true;
    public static final boolean FILELIST_NOSTRIP_EXT= false;

    /**
     * The main JPanel that contains all of the components
     */
    JPanel rootPanel = new JPanel();

    /**
     * The panel at the bottom that holds the button panel
     */
    JPanel centerPanel  = new JPanel();

    /**
     * The scroll pane where the file list is located
     */
    JScrollPane listScrollPane = new JScrollPane();

    /**
     * Panel that holds the action buttons
     */
    JPanel btnPanel  = new JPanel();

    /**
     * The file list
     */
    JList cbList  = null;

    /****************************************************
     * The various button for actions in this window
     */
    JButton selBtn  = new JButton();
    JButton closeBtn  = new JButton();

    GridBagLayout gridBagLayout1 = new GridBagLayout();
    BorderLayout borderLayout1 = new BorderLayout();

    /**
     * Constructor
     * @param frame parent frame
     * @param selMode list selection mode
     * @param enableBtns which buttons are enabled
     * @param isStripExt whether file extensions are stripped from the shown list
     * @param titleTxt text put into the title, or null
     * @param fileList files to list
     * @throws Exception
     */
    public FileListDialog(Frame frame, int selMode,
                          short enableBtns,
                          boolean isStripExt,
                          String titleTxt,
                          Object[] fileList) throws Exception
    {
        // The default title is "Ralnefen -  File Listing"; a non-null titleTxt is placed between the
        // two parts later.
        super(frame, begTitleTxt + endTitleTxt, true);
        m_parent = this;
        m_selMode = selMode;
        m_enableBtns = enableBtns;
        m_isStripExt = isStripExt;
        m_rootFrame = frame;
        aL_btnActions = new ArrayList(5);
        // jbInit also leaves SELECT_CMD unregistered in this mode, so getActionCmd rejects it even
        // if an event carries it.
        if (m_enableBtns == FILELIST_ONLYCLOSE_ENABLED) {
        	selBtn.setVisible(false);
        }
        if (isStripExt == FILELIST_STRIP_EXT) { // list needs to have file extensions stripped off
           aL_convList = new ArrayList(10);
           // The originals are kept so that an index chosen on the stripped list can be turned
           // back into the full entry in actionPerformed.
           aL_orgList = new ArrayList(fileList.length);
           aL_orgList.addAll(Arrays.asList(fileList));
           // stripFileExt appends to this list, so it must exist before that call.
           aL_stripList = new ArrayList(0);
           this.fileList = stripFileExt(fileList);
        }
        else { // no stripping, just use what's sent
           this.fileList = fileList;
        }

        try {
            dlgM = new DialogMgr(frame);
            jbInit();
            // The title is replaced only after the form is built; for titleTxt "Reports" it reads
            // "Ralnefen - Reports File Listing".
            if (titleTxt != null) {
            	setTitle(begTitleTxt + titleTxt + endTitleTxt);
            }
        }
        catch (Exception e) {
           log.error("FileListDialog():<init>: " + e.toString());
           throw e;
        }
    }

    /**
     * Releases what the dialog holds once the caller has read its results. removeBtnActions runs
     * first because it reads aL_btnActions, which is nulled right after; getFileList returns null
     * after this call.
     */
    public void freeMemResources()
    {
        removeBtnActions();
        if (aL_btnActions != null) {
             aL_btnActions.clear();
             aL_btnActions = null;
        }
        if (aL_convList != null) {
            aL_convList.clear();
            aL_convList = null;
        }
        if (aL_orgList != null) {
            aL_orgList.clear();
            aL_orgList = null;
        }
        if (aL_stripList != null) {
            aL_stripList.clear();
            aL_stripList = null;
        }
        retObjList = null;
        fileList = null;
        if (dlgM != null) {
            dlgM.freeMemResources();
        }
        dlgM = null;
        m_rootFrame = null;
        m_parent = null;
    }

    protected void closeWin()
    {
    }

    /**
     * Returns retObjList as left by the last Select or Close: null until a Select succeeds and
     * after Close or freeMemResources, otherwise full original entries with extensions.
     */
    public Object[] getFileList()
    {
        return retObjList;
    }

    public int getOption()
    {
        return m_option;
    }


    /**
     * show the dialog centered on the screen
     */
    public void showFileListDlg () throws Exception
    {
       try {
           // pack sizes the dialog from the preferred sizes set in jbInit, so the width and height
           // read below are final before centering.
           pack();
           // following places the dialog in center of screen
           Dimension sdim=Toolkit.getDefaultToolkit().getScreenSize();
           int pW = getWidth();
           int pH = getHeight();
           // Example: on a 1920x1080 screen a 416x460 dialog goes to (752, 310), leaving equal
           // margins on each side.
           setLocation(sdim.width/2-pW/2, sdim.height/2-pH/2);
           setVisible(true);  // any code after this will not execute til dialog is solved
       }
       catch (Exception e)  {
          log.error("FileListDialog:showFileListDlg(): Exception = " + e.toString());
          throw e;
       }
    }

    /**
     * Fills aL_stripList by cutting each entry at its first dot, so "report.v2.txt" becomes
     * "report" and "README" stays whole. Entries must be Strings; any exception is logged and null
     * is returned, which leaves the shown list empty.
     */
    private Object[] stripFileExt(Object[] fileList)
    {
       try {
           int len = fileList.length;
           for (int i=0; i<len; i++) {
               String tmpFile = (String) fileList[i];
               int extIndx = tmpFile.indexOf(".");
               if (extIndx != -1) {
               	   String noExtFile = tmpFile.substring(0, extIndx);
                   aL_stripList.add(noExtFile);
               }
               else {
               	  aL_stripList.add(tmpFile);
               }
           }
            return aL_stripList.toArray();
       }
       catch (Exception e) {
           log.error("FileListDialog: stripFileExt(): " + e.toString());
       }
       return null;
    }

    /****************************************************
     * Remove all button actions that are currently being held
     */
    protected void removeBtnActions()
    {
      // Clears each held BtnPanelActions and ignores any failure while doing so; the list itself
      // must not be null, since it is emptied after the try.
      try {
         int size = aL_btnActions.size();
         for (int i=0; i<size; i++) {
              ((BtnPanelActions)aL_btnActions.get(i)).clear();
         }
      }
      catch (Exception e) {
         // let it slide; something not important wasn't working here
      }
      aL_btnActions.clear();
    }

    /****************************************************
     * Add to button actions, so that correct
     * actionCommand can be found
     */
    protected void addToBtnActions(String btnLabel, String actionCmd,
                                   String actionName, ActionListener actionListener)
    {
       // Registering a command here is what lets actionPerformed accept events carrying it.
       aL_btnActions.add(new BtnPanelActions(btnLabel, actionCmd,
                                             actionName, actionListener));
    }

    /****************************************************
     * Get action command from button panel actions array
     */
    private String getActionCmd(ActionEvent evt)
    {
       // Button clicks carry the command in getActionCommand; shortcut events have their source
       // replaced by the command string, so a second pass compares the source. Returns null when
       // neither matches a registered command.
       String actCmd = evt.getActionCommand();

       int size = aL_btnActions.size();
       for (int i=0; i<size; i++) {
           if (((BtnPanelActions)aL_btnActions.get(i))
                           .m_actionCmd.equals(actCmd)) {
               return actCmd;
           }
       }

       String srcCmd = (String)evt.getSource(); // see if its the source we need
       for (int i=0; i<size; i++) {
           if (((BtnPanelActions)aL_btnActions.get(i))
                           .m_actionCmd.equals(srcCmd)) {
               return srcCmd;
           }
       }
       return null;
    }

    /****************************************************
     * Create short cut key input action maps here
     ****************************************************/

    private void addShortCutKey(final String actionCmd, String actionName,
                                int shortCutKey )
    {
        /**************************************************************/
        /* add shortcut keys to call these actions                    */
        /**************************************************************/
        rootPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
                KeyStroke.getKeyStroke (shortCutKey,
                                        KeyEvent.CTRL_DOWN_MASK | KeyEvent.CTRL_MASK), actionName);
        // Ctrl plus the key is bound in both input maps, so the shortcut fires whether focus is
        // inside rootPanel or elsewhere in the window.
        rootPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke (shortCutKey,
                                        KeyEvent.CTRL_DOWN_MASK | KeyEvent.CTRL_MASK), actionName);
        // The action forwards its event to the dialog with the source set to the command string,
        // which getActionCmd's second loop matches.
        rootPanel.getActionMap().put(actionName, new AbstractAction()
        {
           public void actionPerformed(ActionEvent evt)
           {
                 evt.setSource(actionCmd); // set source to correct type
                 m_parent.actionPerformed(evt); // invoke the actionPerformed
           }
        }
        );
    }
        /****************************************************
         * Actions taken when an applicable button is pushed
         ****************************************************/
        public void actionPerformed(ActionEvent evt)
        {
            // Unregistered commands stop here, so Select does nothing when only Close is enabled.
            String cmd = getActionCmd(evt);
            if (cmd == null) {
                return; // no matching command found
            }

            if (cmd.compareTo(SELECT_CMD) == 0) { // collect the selected files
                if (aL_convList != null) {
                    // Earlier results are dropped so a repeated Select does not return old entries
                    // as well.
                    aL_convList.clear();
                }
                if (m_isStripExt == FILELIST_STRIP_EXT) { // modified file array needs to be used
                   // Example: originals ["a.txt", "b.dat"] shown as ["a", "b"]; selecting index 1
                   // returns ["b.dat"].
                   int[] selIdxs = cbList.getSelectedIndices();
                   if (selIdxs != null) {
                       int len = selIdxs.length;
                       for (int i=0; i<len; i++) {
                           aL_convList.add(aL_orgList.get(selIdxs[i]));
                       }
                       retObjList = aL_convList.toArray();
                   }
                   else {
                       retObjList = null;
                   }
                }
                else {
                   // Without stripping the shown values are the originals, so they are returned
                   // directly.
                   retObjList = cbList.getSelectedValues();
                }
                // An empty selection keeps the dialog open with an error message; only a non-empty
                // one hides it and lets showFileListDlg return.
                if (retObjList != null && retObjList.length > 0) {
                   m_option = JOptionPane.YES_OPTION;
                   setVisible(false);
                }
                else { // something not selected
                   dlgM.showDialog(null, "No Selection Found!",
                                      JOptionPane.ERROR_MESSAGE);
                }
          }
          else if (cmd.compareTo(CLOSE_WIN_CMD) == 0) {
               m_option = JOptionPane.CANCEL_OPTION;
               retObjList = null; // return a null
               // Hiding the modal dialog returns control to the caller of showFileListDlg.
               setVisible(false);
          }
        }

    /**
     * CheckBoxList for putting in the file list
     * and file numbers that are selected in that list
     *
     */
    class JCheckBoxList extends JList
    {
        /**
         * Border for unselected cells; selected cells get the look-and-feel list focus border
         * instead.
         */
        protected Border noFocusBorder = new EmptyBorder(2, 1, 2, 1);

        public JCheckBoxList()
        {
            super();
            // The renderer returns the model element itself, so this list's model must hold
            // JCheckBox objects.
            setCellRenderer(new CheckBoxCellRenderer());
            addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent e)  {
                    // A press toggles the checkbox in the row under the pointer; locationToIndex
                    // gives -1 for an empty list.
                    int index = locationToIndex(e.getPoint());
                    if (index != -1)  {
                        JCheckBox checkbox = (JCheckBox)
                                getModel().getElementAt(index);
                        checkbox.setSelected(!checkbox.isSelected());
                        repaint();
                    }
                }
            });
            addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e)  {
                    // Space toggles the checkbox of the selected row, if there is one.
                    if (e.getKeyCode() == KeyEvent.VK_SPACE) {
                        int index = getSelectedIndex();
                        if (index != -1)  {
                            JCheckBox checkbox = (JCheckBox)
                                    getModel().getElementAt(index);
                            checkbox.setSelected(!checkbox.isSelected());
                            repaint();
                        }
                    }
                }
            });
            setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        }

        protected class CheckBoxCellRenderer implements ListCellRenderer
        {
            public Component getListCellRendererComponent(JList list,
                Object value, int index, boolean isSelected, boolean cellHasFocus)
            {
                // Each cell reuses the stored checkbox, restyled to the current selection state on
                // every paint.
                JCheckBox checkbox = (JCheckBox) value;
                checkbox.setBackground(isSelected
                                    ? getSelectionBackground()
                                    : getBackground());
                checkbox.setForeground(isSelected
                                    ? getSelectionForeground()
                                    : getForeground());
                checkbox.setEnabled(isEnabled());
                checkbox.setFont(getFont());
                checkbox.setFocusPainted(false);
                checkbox.setBorderPainted(true);
                checkbox.setBorder(isSelected ?
                    UIManager.getBorder("List.focusCellHighlightBorder") :
                        noFocusBorder);
                return checkbox;
            }
        }
    }

    /*************************************************************************
     * This method is called from within the constructor to initialize the form.
     */
    protected void jbInit() throws Exception
    {
          // Closing the window only hides it, leaving m_option and retObjList as they were;
          // DO_NOTHING_ON_CLOSE below stops the default close handling from acting on its own.
          this.addWindowListener(new WindowAdapter() {
              public void windowClosing(WindowEvent evt) {
                  setVisible(false);
              }
          });
          Border border1 = BorderFactory.createBevelBorder(
                                  BevelBorder.LOWERED,
                                  new Color(222, 221, 195),
                                  Color.white,
                                  new Color(103, 101, 98),
                                  new Color(148, 145, 140));

          Border emptyListBorder = new EmptyBorder(3, 5, 2, 2);

          Border emptyLabelBorder = new EmptyBorder(3, 10, 3, 10);

          // The button panel gets a lowered bevel with 10-pixel side padding inside it.
          Border helpborder = BorderFactory.createCompoundBorder(border1,
                                                        emptyLabelBorder);
          rootPanel.setLayout(borderLayout1);
          this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

          centerPanel.setLayout(new BorderLayout());

          btnPanel.setLayout(gridBagLayout1);
          btnPanel.setBorder(helpborder);
          btnPanel.setPreferredSize(new Dimension(410, 95));
          btnPanel.setMinimumSize(new Dimension(410, 95));
          btnPanel.setBackground(Colors.StdPanelColor);

          Dimension shortBtnDim = new Dimension(75, 33);
          // select cmd button
          selBtn.setText("<html><center><U>S</U>elect</center><html>");
          selBtn.setBorder(Borders.nonDefBtnBorder);
          selBtn.setBackground(Colors.StdBtnColor);
          selBtn.setMinimumSize(shortBtnDim);
          selBtn.setPreferredSize(shortBtnDim);
          selBtn.setActionCommand(SELECT_CMD);
          selBtn.addActionListener(this);
          // The Select click listener is always attached, but its command is registered and Ctrl+S
          // bound only when Select is enabled.
          if (m_enableBtns != FILELIST_ONLYCLOSE_ENABLED) {
              addToBtnActions("Select", SELECT_CMD, SELECT_CMD, m_parent);
              addShortCutKey(SELECT_CMD, SELECT_NAME, SELECT_KEY);
          }

          // close cmd button
          closeBtn.setText("<html><center>Cl<U>o</U>se</center><html>");
          closeBtn.setBorder(Borders.nonDefBtnBorder);
          closeBtn.setBackground(Colors.StdBtnColor);
          closeBtn.setMinimumSize(shortBtnDim);
          closeBtn.setPreferredSize(shortBtnDim);
          closeBtn.setActionCommand(CLOSE_WIN_CMD);
          closeBtn.addActionListener(this);
          // Close is registered and bound to Ctrl+O in every mode.
          addToBtnActions("Close", CLOSE_WIN_CMD, CLOSE_WIN_CMD, m_parent);
          addShortCutKey(CLOSE_WIN_CMD, CLOSE_WIN_NAME, CLOSE_WIN_KEY);

          // A plain JList shows the entries; the selection mode given to the constructor decides
          // whether several rows can be chosen.
          cbList = new JList();
          cbList.setVisibleRowCount(30);
          cbList.setFont(Fonts.sansSerif_Bold12);
          cbList.setSelectionMode(m_selMode);
          cbList.setAutoscrolls(true);
          cbList.setBorder(emptyListBorder);
          cbList.setFixedCellHeight(20);
          // With a null or empty array the list stays empty, so Select can only report that
          // nothing is selected.
          if (fileList != null && fileList.length > 0) {
          	cbList.setListData(fileList);
          }

          listScrollPane.getViewport().add(cbList, BorderLayout.CENTER);

          this.getContentPane().add(rootPanel, null);
          rootPanel.add(listScrollPane, BorderLayout.CENTER);
          rootPanel.setMinimumSize(new Dimension(410, 425));
          // The fixed 410x425 size, together with setResizable(false), holds the layout that pack
          // computes.
          rootPanel.setPreferredSize(new Dimension(410, 425));
          this.setResizable(false);
          centerPanel.add(btnPanel, BorderLayout.CENTER);
          rootPanel.add(centerPanel, BorderLayout.SOUTH);

          // Both buttons share row 0, with Select in column 0 and Close in column 1; the last two
          // numbers add 22 and 8 pixels of inner width.
          btnPanel.add(selBtn,    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                  ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 22, 0));

          btnPanel.add(closeBtn,    new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                  ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 11, 0, 0), 8, 0));
     }
}
