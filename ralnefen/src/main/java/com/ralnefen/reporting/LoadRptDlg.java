package com.ralnefen.reporting;

import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.Fonts;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 *
 * The dialog used to load a Report for explaining
 * processing for a report.
 *
 */

public class LoadRptDlg
    extends JDialog
    implements ActionListener
    {

        protected Frame frame = null;
        JPanel rootPanel = new JPanel();
        JPanel treePanel = new JPanel();
        JScrollPane treeScrollPane = new JScrollPane();
        /**
         * Created once by createTreeAndNodes. Later refreshes rebuild its nodes but keep this same
         * tree and its single mouse listener.
         */
        JTree folderJTree = null;
        JPanel btnPanel = new JPanel();
        JButton loadBtn = new JButton();
        JButton cancelBtn = new JButton();
        GridBagLayout gridBagLayout2 = new GridBagLayout();
        GridBagLayout gridBagLayout3 = new GridBagLayout();
        JButton refreshBtn = new JButton();
        GridBagLayout gridBagLayout1 = new GridBagLayout();
        BorderLayout borderLayout1 = new BorderLayout();
        /**
         * Root directory whose entries become folder nodes. It is set on the first
         * createTreeAndNodes call and reused on every refresh.
         */
        protected java.io.File jio = null;
        /**
         * 0 means a load was chosen, by the Load button or by a double click on a report. 2 means
         * Cancel and is the starting value, so a caller sees 2 unless a load happened.
         */
        protected int m_option = 2;
        /**
         * Root node labelled "Report Folders". Its children are folder nodes, whose children are
         * report nodes, so tree paths hold one, two or three nodes.
         */
        protected DefaultMutableTreeNode top = null;
        /**
         * Set by mouse presses to the parent folder of a clicked report, or to the clicked folder
         * itself. A press on the root sets it to the root label.
         */
        protected String  curFolderName = null;
        /**
         * Report name without its extension. It is set only when a third-level node is pressed.
         */
        protected String  rptFileName = null;
        /**
         * Holds the root label plus every top-level entry name. The mouse handler tells folders
         * from reports by their depth in the tree.
         */
        protected ArrayList folderList = null;
        /**
         * Collects every report name, extension stripped, across all folders in listing order.
         */
        protected ArrayList fileList = null;
        // statics
        private static final String LOAD_ACTION = "LD";
        private static final String CANCEL_ACTION = "CN";
        private static final String REFRESH_ACTION = "RF";

        /**
         * Constructor
         * @param frame Frame
         * @throws Exception
         */
        public LoadRptDlg(Frame frame)
            throws Exception
            {
               super(frame, "Load Report", true);
               folderList = new ArrayList(20);
               fileList = new ArrayList(20);
               // Order matters here. The lists must exist before createTreeAndNodes clears and
               // fills them, and the tree it creates must exist before jbInit puts it in the
               // scroll pane's viewport.
               createTreeAndNodes();
               jbInit();
            }

        /**
         * Frees all memory resources for this
         * object.
         */
        public void freeMemResources()
            {
                if (folderList != null && !folderList.isEmpty()) {
                    folderList.clear();
                }
                folderList = null;

               if (fileList != null && !fileList.isEmpty()) {
                   fileList.clear();
               }
                fileList = null;

                jio = null;
                // Removing the children detaches the folder and report nodes from the root before
                // the root reference is dropped.
                if (top != null) {
                    top.removeAllChildren();
                    top = null;
                }
                curFolderName = null;
                rptFileName = null;
                // After this call getRptFileToLoad returns null, so the caller must read the
                // selection before freeing.
                folderJTree = null;
            }

        /**
         * Returns the report file name - with its path
         * @return String
         */
        public String getRptFileToLoad()
           {
                // A report must have been clicked; Load does not check this, so
                // callers must handle null here.
                if (curFolderName == null) { return null; }
                if (rptFileName == null) { return null; }
                String retFileName = "C://sysFiles//Reports//" +
                                     curFolderName.trim().toString() + "//" +
                                     rptFileName.trim().toString() + ".java";
               return retFileName.toString();
            }

        /**
         * Returns the folder name
         * @return String
         */
        public String getFolderName() {
            // Precondition: a folder or report node has been clicked; curFolderName stays null until then.
            return curFolderName.trim();
        }

        /**
         * Returns the report file name - without its path
         * @return String
         */
        public String getFileName() {
            // Same precondition as getFolderName: rptFileName stays null until a report node has
            // been pressed.
            return rptFileName.trim();
        }

        /**
          * Returns the user's option; either CANCEL or LOAD
          * @return int
          */
        public int getOption()
            {
                // Meant to be read after the modal dialog is hidden. The value is whatever the
                // last Load, Cancel or report double click set.
                return m_option;
            }

        /**
          * (Re)Creates the root directory node and the applicable
          * folder and file nodes.
          * @throws Exception
          * @return void
          */
        private void createTreeAndNodes()
            throws Exception
            {
               try
                    {
                        // The root directory object is made only once; a refresh reuses it.
                        if (jio == null) {
                            jio = new File("C://sysFiles//Reports");
                        }
                        // On refresh the existing root keeps its identity, because the JTree was
                        // built on it, and only its children are replaced.
                        if (top != null) {
                            top.removeAllChildren();
                        } else {
                            top = new DefaultMutableTreeNode("Report Folders");
                        }
                        // Clearing first keeps a refresh from listing the folder names twice.
                        folderList.clear();
                        // The root label is listed ahead of the folder names.
                        folderList.add("Report Folders");
                        createFolderNodes(top, jio);
                        // The tree is built and the mouse listener attached only once, so repeated
                        // refreshes do not stack listeners.
                        if (folderJTree == null) {
                            folderJTree = new JTree(top);
                            folderJTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
                           popup();
                        }
                        // Redraws the tree so it shows the rebuilt nodes. This matters on refresh,
                        // where the same tree object is kept.
                        folderJTree.updateUI();
                    }
               catch (Exception e)
                   {
                        System.err.println("LoadRptDlg:createTreeAndNodes(): Error Creating Tree!");
                        // The exception is rethrown after logging, so the constructor fails when
                        // the tree cannot be built. The Refresh handler catches it instead.
                        throw e;
                    }
            }

        /**
          * Creates and adds the nodes (the folder entries) to the view.
          * @param top DefaultMutableTreeNode
          * @param jio File
          * @throws Exception
          * @return void
          */
        private void createFolderNodes(DefaultMutableTreeNode top,
                                       java.io.File jio)
            throws Exception
            {
                try
                    {
                        // Lists every entry of the root, files and directories alike, and each
                        // entry becomes a folder node.
                        String[] folders = jio.list();
                        // File.list gives null when the root does not exist or is not a directory.
                        // In that case the tree holds only its root.
                        if (folders == null) { return; }
                        // Sorting uses String order, which puts uppercase ahead of lowercase, so
                        // "Zeta" appears before "alpha".
                        Arrays.sort(folders);
                        DefaultMutableTreeNode folderEntry = null;
                        int size = folders.length;
                        for (int i = 0; i < size; i++)
                            {
                                folderEntry = new DefaultMutableTreeNode(folders[i]);
                                top.add(folderEntry);
                                folderList.add(folders[i]);
                                // A plain file at this level still gets a folder node, but listing
                                // it returns null, so it gets no children.
                                createFolderFileNodes(folderEntry, folders[i]);
                            }
                    }
                catch (Exception e)
                    {
                        System.err.println("LoadRptDlg:createFolderNodes(): Exception = " + e.toString());
                        throw e;
                    }
            }

        /**
         * Creates the file nodes, View representation of the
         * report files, of a given folder.
         */
        private void createFolderFileNodes(DefaultMutableTreeNode folderEntry, String rptDir)
            throws Exception
            {
                File jioRptFiles = null;
                String[] rptFiles = null;
                try
                    {
                        // Each folder is looked up by name under the same fixed root string, not
                        // through the jio passed to createFolderNodes.
                        String rptFileDir = "C://sysFiles//Reports//" + rptDir;
                        jioRptFiles = new File(rptFileDir);
                        rptFiles = jioRptFiles.list();
                        if (rptFiles == null) { return; }

                        Arrays.sort(rptFiles);

                        int size = rptFiles.length;
                        int periodPos = -1;
                        String tmpFileName = null;
                        for (int i = 0; i < size; i++)
                            {
                                // Everything from the first period on is dropped. "q1.rpt.bak"
                                // shows as "q1", a name with no period such as "README" is kept
                                // whole, and "q1.java" and "q1.txt" both show as "q1".
                                periodPos = rptFiles[i].indexOf(".");
                                tmpFileName = periodPos < 0 ? rptFiles[i] : rptFiles[i].substring(0, periodPos);
                                folderEntry.add(new DefaultMutableTreeNode(tmpFileName));
                                fileList.add(tmpFileName);
                            }
                    }
                catch (Exception e)
                    {
                        System.err.println("LoadRptDlg:createFolderFileNodes(): Exception = " + e.toString());
                        throw e;
                    }
                jioRptFiles = null;
                rptFiles = null;
            }

        /**
          * Creates the mouselistener for the JTree node selections.
          * @return void
          */
        private void popup() {
            // Reacts to presses rather than completed clicks, so the names update on every press,
            // and getClickCount separates single from double presses.
            folderJTree.addMouseListener(new MouseAdapter()
                {
                    public void mousePressed(MouseEvent e)
                        {
                            int selRow = -1;
                            String pathNode = null;
                            selRow = folderJTree.getRowForLocation(e.getX(), e.getY());
                            TreePath selPath = folderJTree.getPathForLocation(e.getX(), e.getY());
                            if (selPath == null) {
                                // A press beside the rows falls back to the nearest row, so a
                                // press in blank space next to a label still picks that row. The
                                // result is -1 only when the tree shows no rows.
                                selRow = folderJTree.getClosestRowForLocation(e.getX(), e.getY());
                                if (selRow == -1) {
                                    return;
                                } else {
                                    selPath = folderJTree.getClosestPathForLocation(e.getX(), e.getY());
                                    if (selPath == null) { return; }
                                }
                            }
                            if (selRow != -1)
                                {
                                    if(e.getClickCount() == 1)
                                        {
                                            Object [] tmpPathNodes = selPath.getPath();
                                            if (tmpPathNodes == null) { return; }

                                            // Path length gives the level: 1 is the root, 2 is a
                                            // folder, and 3 is a report under a folder.
                                            int size = tmpPathNodes.length;
                                            pathNode = tmpPathNodes[size-1].toString();
                                            if (pathNode == null) { return; }
                                            // Clicking a report also makes its parent folder
                                            // current.
                                            if (size > 2)
                                                {
                                                    rptFileName = null;
                                                    rptFileName = pathNode.toString();
                                                    curFolderName = tmpPathNodes[size-2].toString();
                                                }
                                            else
                                                {
                                                    // A folder or root press sets only curFolderName and
                                                    // leaves rptFileName as it was.
                                                    curFolderName = null;
                                                    curFolderName = pathNode.toString();
                                                }
                                        }
                                   else
                                       {
                                            // This is the second press of a double click. The
                                            // first press has already updated the names through
                                            // the single-press branch above.
                                            if (e.getClickCount() == 2)
                                                {
                                                    // Uses the tree's current selection, which the first
                                                    // press of the double click set, rather than the
                                                    // path under the pointer.
                                                    DefaultMutableTreeNode node =
                                                            (DefaultMutableTreeNode)folderJTree.getLastSelectedPathComponent();
                                                    if (node == null) { return; }
                                                    pathNode = node.toString();
                                                    if (pathNode == null) { node = null; return; }
                                                     // A level above 1 marks a report node. Here the
                                                     // double click acts like Load: it sets m_option to 0
                                                     // and hides the dialog, which ends the caller's
                                                     // modal wait.
                                                     if (node.getLevel() > 1)
                                                        {
                                                           rptFileName = null;
                                                           rptFileName = pathNode.toString();
                                                           curFolderName = node.getParent().toString();
                                                           m_option = 0;
                                                           setVisible(false);
                                                       }
                                                    else
                                                        {
                                                            curFolderName = null;
                                                            curFolderName = pathNode.toString();
                                                        }
                                                }
                                       }
                                    }
                                pathNode = null;
                        }
                 });
        }

        /**
         * The button click callback
         * @param e ActionEvent
         * @return void
         */
        public void actionPerformed(ActionEvent e)
            {
               String cmd = e.getActionCommand();
               // Hiding the modal dialog returns control to the code that showed it, which then
               // reads getOption.
               if (cmd.compareTo(LOAD_ACTION) == 0)
                    {
                         m_option = 0;
                         setVisible(false);
                     }
                else if(cmd.compareTo(CANCEL_ACTION) == 0)
                    {
                        // Cancel resets the option to 2, overriding an earlier load choice if the
                        // dialog is shown again.
                        m_option = 2;
                        setVisible(false);
                    }
                else if (cmd.compareTo(REFRESH_ACTION) == 0)
                    {
                        try {
                            // Refresh rebuilds the nodes from disk in place, and the dialog stays
                            // open.
                            createTreeAndNodes();
                        }
                        catch(Exception ex) { }
                    }
            }

        /**
         * Dialog component initialization
         * @throws Exception
         */
        private void jbInit()
            throws Exception
            {
               // The window's close button does nothing, so the dialog ends only through Load,
               // Cancel or a report double click, each of which sets m_option.
               setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

                rootPanel.setLayout(borderLayout1);

                treePanel.setLayout(gridBagLayout3);

                btnPanel.setBorder(Borders.StdBtnPanelBorder);
                btnPanel.setLayout(gridBagLayout1);
                btnPanel.setBackground(Colors.StdPanelColor);

                // All three buttons share one 75 by 35 size, used as both their minimum and
                // preferred size.
                Dimension btnDim = new Dimension(75, 35);

                loadBtn.setFont(Fonts.sansSerif_Bold12);
                loadBtn.setBorder(Borders.nonDefBtnBorder);
                loadBtn.setText("Load");
                loadBtn.setMinimumSize(btnDim);
                loadBtn.setPreferredSize(btnDim);
                loadBtn.setBackground(Colors.StdBtnColor);
                loadBtn.setActionCommand(LOAD_ACTION);
                loadBtn.addActionListener(this);

                cancelBtn.setFont(Fonts.sansSerif_Bold12);
                cancelBtn.setText("Cancel");
                cancelBtn.setMinimumSize(btnDim);
                cancelBtn.setPreferredSize(btnDim);
                cancelBtn.setBorder(Borders.nonDefBtnBorder);
                cancelBtn.setBackground(Colors.StdBtnColor);
                cancelBtn.setActionCommand(CANCEL_ACTION);
                cancelBtn.addActionListener(this);

                refreshBtn.setFont(Fonts.sansSerif_Bold12);
                refreshBtn.setText("Refresh");
                refreshBtn.setBorder(Borders.nonDefBtnBorder);
                refreshBtn.setMinimumSize(btnDim);
                refreshBtn.setPreferredSize(btnDim);
                refreshBtn.setBackground(Colors.StdBtnColor);
                refreshBtn.setActionCommand(REFRESH_ACTION);
                refreshBtn.addActionListener(this);

                rootPanel.add(treePanel,  BorderLayout.NORTH);
                // The last two numbers are internal padding: the scroll pane is widened by 236
                // pixels and made 132 pixels shorter than its preferred height.
                treePanel.add(treeScrollPane,
                              new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                    ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 236, -132));

                rootPanel.add(btnPanel, BorderLayout.SOUTH);
                btnPanel.add(loadBtn,
                             new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                   , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 4, 5, 0), 10, 0));
                btnPanel.add(cancelBtn,
                             new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                                   , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 6, 5, 0), 2, 0));
                btnPanel.add(refreshBtn,
                             new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                                   , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 22, 5, 0), 5, 2));
                treeScrollPane.getViewport().add(folderJTree, null);
                this.setResizable(false);
                getContentPane().add(rootPanel, BorderLayout.CENTER);
                // pack sizes the dialog first, so the centring below works from its real size.
                pack();

             // Position the dialog in the middle of the screen...
                Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();
                int fWidth = getSize().width/2;
                int fHeight = getSize().height/2;
                // Half the dialog size is subtracted from the screen centre. A 1920 by 1080 screen
                // and a 300 by 400 dialog give 960 - 150 = 810 and 540 - 200 = 340. Math.abs turns
                // the negative result from a dialog larger than the screen into a positive offset.
                int sWidth = Math.abs((sdim.width/2) - fWidth);
                int sHeight = Math.abs((sdim.height/2) - fHeight);
                setLocation(sWidth, sHeight);

            }

    }
