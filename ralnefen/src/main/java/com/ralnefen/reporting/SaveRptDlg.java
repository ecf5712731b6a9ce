package com.ralnefen.reporting;

import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.logging.Debug;

import java.awt.BorderLayout;
import java.awt.Component;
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
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * This Dialog will prompt the user for a folder to save a report to if user
 * selects Save Report option from the main menu. It will provide a Java tree
 * which represents the current folder structure in the C://sysFiles//Reports
 * directory where report definitions can be stored. The user can choose an
 * existing folder if they want or create a new one.
 * 
 */
public class SaveRptDlg extends JDialog implements ActionListener
{
	JPanel rootPanel = new JPanel ();
	JPanel treePanel = new JPanel ();
	JScrollPane treeScrollPane = new JScrollPane ();
	JTree folderJTree = null;
	JPanel folderFileInputPanel = new JPanel ();
	JLabel folderNameLabel = new JLabel ();
	JTextField folderTextBox = new JTextField ();
	JLabel rptNameLabel = new JLabel ();
	JTextField rptTextBox = new JTextField ();
	JPanel btnPanel = new JPanel ();
	JButton saveBtn = new JButton ();
	JButton cancelBtn = new JButton ();
	JButton newFolderBtn = new JButton ();
	GridBagLayout gridBagLayout2 = new GridBagLayout ();
	GridBagLayout gridBagLayout3 = new GridBagLayout ();
	JButton refreshBtn = new JButton ();
	GridBagLayout gridBagLayout1 = new GridBagLayout ();
	BorderLayout borderLayout1 = new BorderLayout ();
	protected File jio = null;
	protected DefaultMutableTreeNode top = null;
	protected int m_option = 2; // save Option to dialog

	private static final String SAVE_ACTION = "SV";
	private static final String CANCEL_ACTION = "CN";
	private static final String REFRESH_ACTION = "RF";
	private static final String NEWFOLDER_ACTION = "NF";

	/**
	 * Builds the folder tree before laying out the dialog, because jbInit puts folderJTree into
	 * the scroll pane's viewport. A null or "None" argument leaves the matching box empty.
	 */
	public SaveRptDlg (Frame frame, String curFolder, String curFile) throws Exception
	{
		// The dialog is modal, so the caller's show call blocks until Save or Cancel hides it.
		super (frame, "Save Report", true);
		// Must run before jbInit; if it ran later, the viewport would receive a null tree.
		createTreeAndNodes ();
		jbInit ();
		// When the box is left empty, Save stops with the missing folder message until a folder is
		// double-clicked.
		if (curFolder != null && !curFolder.equals ("None"))
			folderTextBox.setText (curFolder);
		if (curFile != null && !curFile.equals ("None"))
			rptTextBox.setText (curFile);
	}

	/**
	 * This function frees all memory resources used by instance
	 * 
	 */
	public void freeMemResources ()
	{
		// Removing the root's children empties the tree, so the dialog shows no folders after this
		// call.
		jio = null;
		if (top != null)
		{
			top.removeAllChildren ();
			top = null;
		}
		folderJTree = null;
	}

	/**
	 * This function returns the full directory path the
	 * report definition is to be stored in.
	 * 
	 * @return String object representing the full directory path or null if
	 *         the folder name string is null or has length of zero.
	 */
	public String getRptDirPath ()
	{
		String folderDir = folderTextBox.getText ();
		if (folderDir == null || folderDir.length () == 0)
			return null;
		else
			return "C://sysFiles//Reports//" + folderDir.trim ();
	}

	/**
	 * This function will return the report file name in the form
	 * //name.java.
	 * 
	 * @return String object representing the report file name
	 *         //name.java or null if the report name string is null or doesn't
	 *         have
	 *         a length.
	 */
	public String getRptFileName ()
	{
		String rptFile = rptTextBox.getText ();
		if (rptFile == null || rptFile.length () == 0)
			return null;
		else
			return "//" + rptFile.trim () + ".java";
	}

	/**
	 * This function is used to get the name of the folder that was
	 * selected from the folder tree.
	 * 
	 * @return String object representing the folder that was selected from the
	 *         folder browse tree.
	 */
	public String getFolderName ()
	{
		return folderTextBox.getText ().trim ();
	}

	/**
	 * This function returns the name of the report file that the user entered.
	 * 
	 * @return String object representing the name of the report definition
	 *         file that the user entered.
	 */
	public String getFileName ()
	{
		return rptTextBox.getText ().trim ();
	}

	/**
	 * This function will be called just after the dialog is shown and the user
	 * closed it. This function may return one of two values depending if the
	 * user clicked on the Save button. If they did then 0 is returned, otherwise
	 * 2 is returned.
	 * 
	 * @return Integer value representing one of two values: 0 if user
	 *         clicked the SAVE button or 2 otherwise.
	 */
	public int getOption ()
	{
		// Starts at 2, so reading it before any button is pressed gives the cancel value. It is 0
		// only after Save has passed both empty checks.
		return m_option;
	}

	/**
	 * Called at start-up and again by Refresh and New Folder. It reuses the same root node and
	 * JTree, so the component already in the scroll pane keeps showing the current folders.
	 */
	private void createTreeAndNodes () throws Exception
	{
		try
		{
			if (jio == null)
				jio = new File ("C://sysFiles//Reports"); // top node of tree
			if (!jio.exists ())
			{
				jio.mkdir ();
			}
			// Clears the old children before listing again, so a refresh does not show each folder
			// twice.
			if (top != null)
				top.removeAllChildren ();
			else
				top = new DefaultMutableTreeNode ("Report Folders");
			createFolderNodes (top, jio);
			// The tree and its mouse listener are created only once. A second popup call would add
			// a second listener, and each double click would then run twice.
			if (folderJTree == null)
			{
				folderJTree = new JTree (top);
				folderJTree.getSelectionModel ()
						.setSelectionMode (TreeSelectionModel.SINGLE_TREE_SELECTION);
				popup ();
			}
			// The nodes were changed directly rather than through the tree model, so no change
			// events fired. updateUI makes the tree lay out and redraw the new children.
			folderJTree.updateUI ();
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	/**
	 * Adds one child per entry directly under the base folder, only one level deep. File.list also
	 * returns plain files. It returns null when the folder cannot be read, and the tree then stays
	 * empty.
	 */
	private void createFolderNodes (DefaultMutableTreeNode top, File jio)
			throws Exception
	{
		try
		{
			String[] folders = jio.list ();
			if (folders == null)
				return;
			// Sorts in String order, which puts uppercase first: "Zeta" comes before "alpha".
			Arrays.sort (folders);
			int size = folders.length;
			for (int i = 0; i < size; i++)
			{
				DefaultMutableTreeNode folderEntry = new DefaultMutableTreeNode (
						folders[i]);
				top.add (folderEntry);
			}

		}
		catch (Exception e)
		{
			System.err.println ("SaveRptDlg:createFolderNodes(): Exception = "
					+ e.toString ());
			throw e;
		}
	}

	private void popup ()
	{
		folderJTree.addMouseListener (new MouseAdapter ()
		{
			public void mousePressed (MouseEvent e)
			{
				int selRow = folderJTree.getRowForLocation (e.getX (), e.getY ());
				TreePath selPath = folderJTree
						.getPathForLocation (e.getX (), e.getY ());
				// The row is -1 when the press is not on a node.
				if (selRow != -1)
				{
					if (e.getClickCount () == 1)
					{
						Debug.println ("Single Mouse Click Occurred");
					}
					else if (e.getClickCount () == 2)
					{
						Debug.println ("Double Mouse Click Occurred");
						Debug.println ("sePath = " + selPath.toString ());
						DefaultMutableTreeNode node = (DefaultMutableTreeNode) folderJTree
								.getLastSelectedPathComponent ();
						Debug.println ("Comp = " + node.toString ());
						String folderNode = node.toString ();
						Debug.println ("folderNode = " + folderNode);
						if (!node.isRoot ())
							folderTextBox.setText (folderNode);
					}
				}
			}
		});
	}

	/**
	 * Handles the Save, Cancel, New Folder and Refresh button actions.
	 */
	public void actionPerformed (ActionEvent e)
	{
		String cmd = e.getActionCommand ();
		if (cmd.compareTo (SAVE_ACTION) == 0)
		{
			// Trimmed so that text made only of spaces counts as empty.
			String tmpFolder = folderTextBox.getText ().trim ();
			String tmpFile = rptTextBox.getText ().trim ();
			if (tmpFolder == null || tmpFolder.length () == 0)
			{
				JOptionPane.showMessageDialog (this,
						"ERROR: Folder Not Selected!", "Missing Folder Error",
						JOptionPane.ERROR_MESSAGE);
			}
			else if (tmpFile == null || tmpFile.length () == 0)
			{
				JOptionPane.showMessageDialog (this,
						"ERROR: Missing Report File Name!!",
						"Missing Report File Error", JOptionPane.ERROR_MESSAGE);
			}
			else
			{
				// Hiding the dialog ends the modal show in the caller, which then reads getOption.
				setVisible (false);
				m_option = 0;
			}
		}
		else if (cmd.compareTo (CANCEL_ACTION) == 0)
		{
			setVisible (false);
			m_option = 2;
		}
		else if (cmd.compareTo (NEWFOLDER_ACTION) == 0)
		{
			try
			{
				// Walks up to the top-level container. The cast expects it to be a Frame; any
				// other type throws ClassCastException, which the catch below absorbs.
				Component par = this;
				while (par.getParent () != null)
					par = par.getParent ();
				Frame frame = (Frame) par;
				NewFolderNameDlg nfd = new NewFolderNameDlg (frame);
				// Modal: this blocks until the new folder dialog is closed.
				nfd.show ();
				int selOption = nfd.getOption ();
				if (selOption == 0)
				{
					String newFolder = nfd.getFolderName ();
					Debug.println ("newFolderName = ", newFolder);
					nfd.dispose ();
					// The new folder is created directly under the base path, and the tree is
					// rebuilt so it appears at once.
					new File ("C://sysFiles//Reports//" + newFolder).mkdir ();
					createTreeAndNodes ();
				}
				else
					nfd.dispose ();
				nfd = null;
			}
			catch (Exception exc)
			{
			}
		}
		else if (cmd.compareTo (REFRESH_ACTION) == 0)
		{
			try
			{
				// Reads the disk again, so folders created outside this dialog show up.
				createTreeAndNodes ();
			}
			catch (Exception exc)
			{
			}
		}
	}

	private void jbInit () throws Exception
	{
		// The title bar close button does nothing, so the dialog closes only through Save or
		// Cancel, and those set m_option.
		this.setDefaultCloseOperation (DO_NOTHING_ON_CLOSE);
		rootPanel.setLayout (borderLayout1);
		treePanel.setLayout (gridBagLayout3);
		folderFileInputPanel.setBorder (BorderFactory.createEtchedBorder ());
		folderFileInputPanel.setLayout (gridBagLayout2);
		folderFileInputPanel.setBackground (Colors.StdPanelColor);
		folderNameLabel.setFont (Fonts.sansSerif_Bold11);
		folderNameLabel.setText ("Folder Name:");
		folderTextBox.setBorder (null);
		// Read-only: the folder name comes only from the constructor or from a double click in the
		// tree.
		folderTextBox.setEditable (false);
		folderTextBox.setText ("");
		folderTextBox.setBackground (Colors.StdPanelColor);
		rptNameLabel.setFont (Fonts.sansSerif_Bold11);
		rptNameLabel.setText ("Report Name:");
		rptTextBox.setText ("");
		btnPanel.setBorder (BorderFactory.createEtchedBorder ());
		btnPanel.setLayout (gridBagLayout1);
		btnPanel.setBackground (Colors.StdPanelColor);
		Dimension btnDim = new Dimension (75, 35);
		saveBtn.setFont (Fonts.sansSerif_Bold12);
		saveBtn.setBorder (Borders.nonDefBtnBorder);
		saveBtn.setMinimumSize (btnDim);
		saveBtn.setPreferredSize (btnDim);
		saveBtn.setText ("Save");
		saveBtn.setBackground (Colors.StdBtnColor);
		saveBtn.setActionCommand (SAVE_ACTION);
		saveBtn.addActionListener (this);
		cancelBtn.setFont (Fonts.sansSerif_Bold12);
		cancelBtn.setBorder (Borders.nonDefBtnBorder);
		cancelBtn.setText ("Cancel");
		cancelBtn.setBackground (Colors.StdBtnColor);
		cancelBtn.setMinimumSize (btnDim);
		cancelBtn.setPreferredSize (btnDim);
		cancelBtn.setActionCommand (CANCEL_ACTION);
		cancelBtn.addActionListener (this);
		newFolderBtn.setFont (Fonts.sansSerif_Bold12);
		newFolderBtn.setBorder (Borders.nonDefBtnBorder);
		newFolderBtn.setText ("New Folder");
		newFolderBtn.setBackground (Colors.StdBtnColor);
		newFolderBtn.setMinimumSize (btnDim);
		newFolderBtn.setPreferredSize (btnDim);
		newFolderBtn.setActionCommand (NEWFOLDER_ACTION);
		newFolderBtn.addActionListener (this);
		refreshBtn.setFont (Fonts.sansSerif_Bold12);
		refreshBtn.setBorder (Borders.nonDefBtnBorder);
		refreshBtn.setMinimumSize (btnDim);
		refreshBtn.setPreferredSize (btnDim);
		refreshBtn.setText ("Refresh");
		refreshBtn.setBackground (Colors.StdBtnColor);
		refreshBtn.setActionCommand (REFRESH_ACTION);
		refreshBtn.addActionListener (this);
		rootPanel.add (treePanel, BorderLayout.NORTH);
		// The negative ipady makes the tree pane shorter than its preferred height.
		treePanel.add (treeScrollPane, new GridBagConstraints (0, 0, 1, 1, 1.0,
				1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets (0, 0, 0, 0), 236, -132));
		rootPanel.add (folderFileInputPanel, BorderLayout.CENTER);
		folderFileInputPanel.add (rptTextBox, new GridBagConstraints (1, 1, 1,
				1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets (18, 0, 11, 1), 216,
				0));
		folderFileInputPanel.add (folderNameLabel, new GridBagConstraints (0, 0,
				1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets (10, 3, 0, 0), 7, 6));
		folderFileInputPanel.add (folderTextBox, new GridBagConstraints (1, 0, 1,
				1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets (10, 0, 0, 1), 215, 0));
		folderFileInputPanel.add (rptNameLabel, new GridBagConstraints (0, 1, 1,
				1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets (20, 3, 11, 0), 5, 0));
		rootPanel.add (btnPanel, BorderLayout.SOUTH);
		btnPanel.add (saveBtn, new GridBagConstraints (0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets (4, 4, 5, 0), 10, 0));
		btnPanel.add (cancelBtn, new GridBagConstraints (1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets (4, 6, 5, 0), 2, 0));
		// Grid columns are Save 0, Cancel 1, Refresh 2 and New Folder 3, so New Folder appears
		// last even though it is added before Refresh.
		btnPanel.add (newFolderBtn, new GridBagConstraints (3, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets (4, 8, 5, 4), 9, 2));
		btnPanel.add (refreshBtn, new GridBagConstraints (2, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets (4, 22, 5, 0), 5, 2));
		treeScrollPane.getViewport ().add (folderJTree, null);
		this.setResizable (false);
		this.getContentPane ().add (rootPanel, BorderLayout.CENTER);
		// pack must come first; before it, getSize returns zero and the centering below would be
		// wrong.
		this.pack ();
		Dimension sdim = Toolkit.getDefaultToolkit ().getScreenSize ();
		// Centers the dialog on the screen. On a 1280x1024 screen, a 400x300 dialog goes to
		// (640-200, 512-150) = (440, 362). abs keeps the position non-negative when the dialog is
		// larger than the screen: 640-700 gives 60, not -60.
		int fWidth = getSize ().width / 2;
		int fHeight = getSize ().height / 2;
		int sWidth = Math.abs (sdim.width / 2 - fWidth);
		int sHeight = Math.abs (sdim.height / 2 - fHeight);
		this.setLocation (sWidth, sHeight);
	}
}
