/*
 * Shows a modal window with two lists, data files on the left and templates on the right, and
 * reports what the user picked. The constructor keeps the full template names in one list and
 * builds a second, extension-free list that the template JList displays, then lays out the window.
 * A caller runs showLoadDlg, which blocks until the dialog hides; getOption then gives 0 for a
 * completed Load or 2 otherwise, and getSelFiles and getSelTmplts hold the choices. Template
 * selections are mapped back by index from the displayed list to the full names, so both lists
 * must keep the same order.
 */
package com.ralnefen.reconClient;

import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.logging.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

/**
 * Acts as the listener for its own three buttons; actionPerformed routes by action command, so the
 * commands set in jbInit must match LOAD_CMD, RESET_CMD and CANCEL_CMD.
 */
public class ReconLoadDialog extends JDialog implements ActionListener {

    protected Frame m_rootframe = null;
    /**
     * Used only to pop up error messages when Load is pressed without full selections.
     */
    protected DialogMgr dlgM = null;

    // General Members allocated internally
    private ArrayList aL_stripList = null;
    /**
     * Full template names in the same order as the constructor's array; setRetTmpltList reads
     * names here by the index selected in tmpltList.
     */
    private ArrayList aL_orgList = null;
    /**
     * Scratch list that is cleared and refilled on every Load press, then copied into
     * retSelTmplts.
     */
    private ArrayList aL_convList = null;

    protected Object[] dataFiles = null;
    protected Object[] tmpltFiles = null;
    /**
     * Template names with everything from the first dot onward removed; entry i here matches entry
     * i in aL_orgList.
     */
    protected Object[] stripTmpltList = null;
    /**
     * Selections taken at the last Load press; freeMemResources leaves these two arrays in place
     * so the caller can still read them.
     */
    protected Object[] retSelFiles = null;
    protected Object[] retSelTmplts = null;

    // UI Commands
    private final String LOAD_CMD = "Load";
    private final String RESET_CMD = "Reset";
    private final String CANCEL_CMD = "Cancel";

    /**
     Internal Dialog options. Not shown in Dialog interface directly.
     */
    protected int m_option = 2;

    /**
     * This panel is given no layout manager in jbInit, so each child sits at the fixed bounds set
     * there.
     */
    JPanel rootPanel = new JPanel();
    JScrollPane fileScrollPane = new JScrollPane();
    JList fileList = new JList();
    JScrollPane tmpltScrollPane = new JScrollPane();
    JList tmpltList = new JList();
    JLabel fileListLabel = new JLabel();
    JLabel tmpltListLabel = new JLabel();
    JButton loadBtn = new JButton();
    JButton resetBtn = new JButton();
    JButton cancelBtn = new JButton();
    BorderLayout borderLayout1 = new BorderLayout();

    /**
     * A null tmpltFiles_ fails when its length is read, and the exception is logged and rethrown,
     * so no dialog is built; a null dataFiles_ is allowed and leaves the data list empty.
     */
    public ReconLoadDialog(Frame frame, DialogMgr dlgM_, Object[] dataFiles_, Object[] tmpltFiles_) throws Exception {
        super(frame, "Ledgerline - Load Dialog", true);
        setResizable(false);
        m_rootframe = frame;
        dlgM = dlgM_;

        dataFiles = dataFiles_;
        tmpltFiles = tmpltFiles_;

        try {
            // Allocate new memory for container, originalList of tmplt files and
            // strip tmplt list.
            aL_convList = new ArrayList(10);
            // Sized to the template count and filled in the same order, which keeps it
            // index-aligned with the stripped list built next.
            aL_orgList = new ArrayList(tmpltFiles_.length);
            aL_orgList.addAll(Arrays.asList(tmpltFiles_));
            // Starts empty because stripFileExt appends to it; a second call would add a second
            // copy of every name.
            aL_stripList = new ArrayList(0);

            // Set the tmpltFileList to the file Strings without the file extension.
            stripTmpltList = stripFileExt(tmpltFiles_);
            // Runs after stripTmpltList is set, because jbInit loads that array into the template
            // JList.
            jbInit();
        } catch (Exception e) {
            System.err.println("ReconLoadDialog(): " + e.toString());
            throw e;
        }
    }

    /**
     * Releases the internal lists and input arrays once the dialog is done; retSelFiles,
     * retSelTmplts, m_option and dlgM are kept, so the three getters still answer afterwards.
     */
    public void freeMemResources() {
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

        stripTmpltList = null;
        dataFiles = null;
        tmpltFiles = null;
        m_rootframe = null;
    }

    /**
     * Null before any Load press; after a rejected Load it can be empty, and Reset and Cancel do
     * not clear it.
     */
    public Object[] getSelFiles() {
        return retSelFiles;
    }

    /**
     * Holds at most one name, because the template list allows a single selection; the name keeps
     * its file extension.
     */
    public Object[] getSelTmplts() {
        return retSelTmplts;
    }

    /**
     * 0 means Load was pressed with both a data file and a template chosen; 2 is the starting
     * value and the value after Cancel, Reset or a rejected Load, and closing the window leaves it
     * unchanged.
     */
    public int getOption() {
        return m_option;
    }

    /**
     * Because the dialog is modal, setVisible(true) returns only after a completed Load, Cancel or
     * a window close hides it, so the caller reads results right after this call.
     */
    public void showLoadDlg() throws Exception {
        try {
            pack();
            Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();
            // The fixed size replaces the one pack computed, to fit the absolute bounds laid out
            // in jbInit.
            setSize(530, 330);
            int pW = getWidth();
            int pH = getHeight();
            // Centers the dialog: on a 1920 by 1080 screen the 530 by 330 window goes to x = 960 -
            // 265 = 695 and y = 540 - 165 = 375.
            setLocation((sdim.width / 2 - pW / 2), (sdim.height / 2 - pH / 2));
            setVisible(true);
        } catch (Exception e) {
            System.err.println("ReconLoadDialog:showLoadDlg(): Exception = " + e.toString());
            throw e;
        }
    }

    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();

        // Both result arrays are refreshed before the checks, so even a rejected Load replaces the
        // earlier selections.
        if (cmd.compareTo(LOAD_CMD) == 0) {
            Debug.println("ReconLoadDialog:actionPerformed(): LOAD_CMD RECEIVED!");
            setRetFileList();
            setRetTmpltList();
            m_option = 2;
            // The checks go from both missing to one missing, so a rejected press shows a single
            // message and the dialog stays open for another try.
            if ((retSelFiles == null || retSelFiles.length == 0) && (retSelTmplts == null || retSelTmplts.length == 0)) {
                // If here, assume neither a data file or template has been selected.
                dlgM.showDialog(null, "Missing File Selection!", JOptionPane.ERROR_MESSAGE);
            } else {
                if (retSelFiles == null || retSelFiles.length == 0) {
                    // If here, assume data file not selected.
                    dlgM.showDialog(null, "Missing Data File Selection!", JOptionPane.ERROR_MESSAGE);
                } else {
                    if (retSelTmplts == null || retSelTmplts.length == 0) {
                        // If here, assume template file not selected.
                        dlgM.showDialog(null, "Missing Template File Selection!", JOptionPane.ERROR_MESSAGE);
                    } else {
                        // If here, assume that a data file and template has been selected.
                        m_option = 0;
                        // Hiding the modal dialog is what lets showLoadDlg return to its caller.
                        setVisible(false);
                    }
                }
            }
        } else {
            if (cmd.compareTo(RESET_CMD) == 0) {
                // Only clears what is highlighted; arrays from an earlier Load stay until the next
                // Load.
                fileList.clearSelection();
                tmpltList.clearSelection();
                m_option = 2;
            } else {
                if (cmd.compareTo(CANCEL_CMD) == 0) {
                    m_option = 2;
                    setVisible(false);
                }
            }
        }
    }

    /**
     * Stores the data files selected in the fileList in retSelFiles,
     * (encapsulated) in an Object []. On an exception, the error is written
     * to STDERR and retSelFiles is set to null.
     */
    private void setRetFileList() {
        try {
            retSelFiles = null;
            // Gives the selected values in list order, or an empty array when nothing is selected;
            // several ranges may be chosen in fileList.
            retSelFiles = fileList.getSelectedValues();
        } catch (Exception e) {
            System.err.println("ReconLoadDialog:setRetFileList(): " + e.toString());
            retSelFiles = null;
        }
    }

    /**
     * Provides a method for this class to access a list of selected template
     * files. ArrayList Container objects are reused, to avoid increases in
     * memory size.
     */
    private void setRetTmpltList() {
        try {
            retSelTmplts = null;
            if (aL_convList != null) {
                aL_convList.clear();
            }
            // Indices point into the displayed list and pick the full name at the same position in
            // aL_orgList: with trades.tpl and acct.tpl shown as trades and acct, selecting row 1
            // returns acct.tpl.
            int[] selIdxs = tmpltList.getSelectedIndices();
            if (selIdxs != null) {
                int len = selIdxs.length;
                for (int i = 0; i < len; i++) {
                    aL_convList.add(aL_orgList.get(selIdxs[i]));
                }
                // toArray builds a new array, so the next clear of aL_convList does not change
                // what the caller holds; no selection yields an empty array.
                retSelTmplts = aL_convList.toArray();
            } else {
                retSelTmplts = null;
            }
        } catch (Exception e) {
            System.err.println("ReconLoadDialog:setRetTmpltList(): " + e.toString());
            retSelTmplts = null;
        }
    }

    /**
     * Store the cell values stripped of the file extension in a separate
     * 'string array' used to store the contents of the tmpltList JList for
     * display purposes. ArrayList Containers are reused, to avoid increases
     * in memory size.
     */
    private Object[] stripFileExt(Object[] fileList) {
        // Cuts at the first dot, so report.v2.tpl shows as report, and a name with no dot is kept
        // whole; a non-String element ends in the catch and returns null, which leaves the
        // template list empty.
        try {
            int len = fileList.length;
            for (int i = 0; i < len; i++) {
                String tmpFile = (String) fileList[i];
                int extIndx = tmpFile.indexOf(".");
                if (extIndx != -1) {
                    String noExtFile = tmpFile.substring(0, extIndx);
                    aL_stripList.add(noExtFile);
                } else {
                    aL_stripList.add(tmpFile);
                }
            }
            return aL_stripList.toArray();
        } catch (Exception e) {
            System.err.println("FileListDialog: stripFileExt(): " + e.toString());
            return null;
        }
    }

    private void jbInit() throws Exception {
        // With DO_NOTHING_ON_CLOSE set below, this listener is the only close handling: it hides
        // the dialog and leaves m_option as it was.
        this.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent evt) {
                setVisible(false);
            }
        });
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.getContentPane().setLayout(borderLayout1);
        rootPanel.setLayout(null);
        rootPanel.setBackground(Colors.StdPanelColor);
        fileScrollPane.setBounds(new Rectangle(35, 52, 212, 149));
        tmpltScrollPane.setBounds(new Rectangle(268, 52, 212, 149));
        // Style 1 is Font.BOLD.
        fileListLabel.setFont(new java.awt.Font("Dialog", 1, 12));
        fileListLabel.setHorizontalAlignment(SwingConstants.CENTER);
        fileListLabel.setText("Data Files");
        fileListLabel.setBounds(new Rectangle(39, 32, 209, 15));
        tmpltListLabel.setFont(new java.awt.Font("Dialog", 1, 12));
        tmpltListLabel.setHorizontalAlignment(SwingConstants.CENTER);
        tmpltListLabel.setText("Template Files");
        tmpltListLabel.setBounds(new Rectangle(268, 32, 209, 15));
        // Single selection keeps the returned template array to one entry.
        tmpltList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tmpltList.setVisibleRowCount(20);
        fileList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        fileList.setVisibleRowCount(20);
        // Each list is filled only when its array is not null.
        if (dataFiles != null) {
            fileList.setListData(dataFiles);
        }
        if (stripTmpltList != null) {
            tmpltList.setListData(stripTmpltList);
        }
        // A blank label two pixels high with an etched border serves as a divider above the
        // buttons.
        JLabel hLine1 = new JLabel(" ");
        Border border1 = new EtchedBorder(EtchedBorder.RAISED,
                new Color(255, 255, 235),
                new Color(135, 133, 115));
        hLine1.setBorder(border1);
        hLine1.setBounds(new Rectangle(1, 240, 530, 2));
        loadBtn.setBounds(new Rectangle(110, 260, 73, 25));
        loadBtn.setText("Load");
        loadBtn.setBorder(Borders.nonDefBtnBorder);
        loadBtn.setBackground(Colors.StdBtnColor);
        // These command strings must equal the LOAD_CMD, RESET_CMD and CANCEL_CMD values that
        // actionPerformed compares against.
        loadBtn.setActionCommand("Load");
        loadBtn.addActionListener(this);
        resetBtn.setBounds(new Rectangle(220, 260, 73, 25));
        resetBtn.setText("Reset");
        resetBtn.setBorder(Borders.nonDefBtnBorder);
        resetBtn.setBackground(Colors.StdBtnColor);
        resetBtn.setActionCommand("Reset");
        resetBtn.addActionListener(this);
        cancelBtn.setBounds(new Rectangle(336, 260, 73, 25));
        cancelBtn.setText("Cancel");
        cancelBtn.setBorder(Borders.nonDefBtnBorder);
        cancelBtn.setBackground(Colors.StdBtnColor);
        cancelBtn.setActionCommand("Cancel");
        cancelBtn.addActionListener(this);
        this.getContentPane().add(rootPanel, BorderLayout.CENTER);
        rootPanel.add(fileScrollPane, null);
        rootPanel.add(tmpltScrollPane, null);
        // Adding the list to the viewport makes it the scrolled view of its pane.
        tmpltScrollPane.getViewport().add(tmpltList, null);
        fileScrollPane.getViewport().add(fileList, null);
        rootPanel.add(fileListLabel, null);
        rootPanel.add(tmpltListLabel, null);
        rootPanel.add(hLine1, null);
        rootPanel.add(loadBtn, null);
        rootPanel.add(cancelBtn, null);
        rootPanel.add(resetBtn, null);
    }
}
