package com.ralnefen.reconClient;

import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Fonts;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class DelReconRecDlg extends JFrame implements ActionListener 
{
	JPanel rootPanel = new JPanel();
  JLabel hdrLabel = new JLabel();
  JPanel btnPanel = new JPanel();
  JButton continueBtn = new JButton();
  JButton delAllBtn = new JButton();
  JButton delSelBtn = new JButton();
  JButton cancelBtn = new JButton();
  JScrollPane jScrollPane1 = new JScrollPane();
  JList itemList = new JList();

  private final String CONTINUE_CMD = "Cont";
	private final String DELALL_CMD = "DelAll";
	private final String DELSEL_CMD = "DelSel";
	private final String CANCEL_CMD = "Cancel";

  protected int optionSel = 2;
  protected Object[] selFiles = null;	// files whose loaded records are to be deleted
  protected boolean isDone = false;

	/**
	 * Constructor
	 */
  public DelReconRecDlg() 
	{
    try 
		{
      // Components are built before the runner is queued so pack() sees them; if jbInit throws,
      // the stack trace is printed and the frame is never shown.
      jbInit();
			Runnable runner = new ShowDelReconFrame(this);
			EventQueue.invokeLater(runner);
    }

    catch(Exception e) 
		{
      e.printStackTrace();
    }
  }

	/**
	 * Constructor listing the files the recon records were loaded from
	 * @param fileNames Object[] file names
	 */
  public DelReconRecDlg(Object[] fileNames)
	{
    this();
    itemList.setListData(fileNames);
  }

	/**
	 * Waits until a button closes the dialog
	 * @return int 0 to go on with the load, 2 after cancel
	 */
  public synchronized int waitForOption() throws InterruptedException
	{
    while (!isDone)
      wait();
    return optionSel;
  }

	/**
	 * @return Object[] files whose records are to be deleted, or null
	 */
  public Object[] getSelFiles()
	{
    return selFiles;
  }

  private synchronized void setOption(int aVal)
	{
    optionSel = aVal;
    isDone = true;
    notifyAll();
  }

	/**
   * Inner class, executes when ShowDelReconFrame.run() is called
   */
	private class ShowDelReconFrame implements Runnable
	{
		final Frame frame;

		/**
		 * Constructor
		 * @param frame Frame Parent frame
		 */
    public ShowDelReconFrame(Frame frame)
		{
      this.frame = frame;
    }

		/**
		 * Called from EventQueue.invokeLater(runner) method.  Displays dialog
		 */
    public void run() 
		{
			frame.pack();

      // compute the center of the screen
			Toolkit toolkit = Toolkit.getDefaultToolkit();
      Dimension sdim = toolkit.getScreenSize();

			int intWidth = 455;
			int intHeight = 381;
			// This fixed size replaces the size computed by pack(), so the frame is always 455 by
			// 381.
			frame.setSize(intWidth, intHeight);
			int fWidth = frame.getSize().width/2;
			int fHeight = frame.getSize().height/2;
			// Centers the frame, e.g. on a 1280x1024 screen: 640 - 227 = 413 and 512 - 190 = 322.
			// Math.abs keeps the origin non-negative when the screen is smaller than the frame.
			int sWidth = Math.abs(
				((int) (sdim.getWidth())/2) - fWidth
			);

			int sHeight = Math.abs(
				((int) (sdim.getHeight())/2) - fHeight
			);

			frame.setLocation(sWidth, sHeight);
			frame.show();
    }
  };
	
	/**
	 * Event handler for the dialog buttons; each one hides the dialog, Delete Selected only once
	 * a file is selected
	 * @param e ActionEvent 
	 */
  public void actionPerformed(ActionEvent e)
  {
    String cmd = e.getActionCommand();

    if (cmd.compareTo(DELALL_CMD) == 0)
    {
      ListModel lm = itemList.getModel();
      selFiles = new Object[lm.getSize()];
      for (int i = 0; i < selFiles.length; i++)
        selFiles[i] = lm.getElementAt(i);
    }
    else if (cmd.compareTo(DELSEL_CMD) == 0)
    {
      if (itemList.getSelectedValues().length == 0)
        return;
      selFiles = itemList.getSelectedValues();
    }

    setVisible(false);
    setOption(cmd.compareTo(CANCEL_CMD) == 0 ? 2 : 0);
  }

	/**
	 * Initializes dialog
	 * @throws Exception 
	 */
	private void jbInit() throws Exception 
	{
    // add window listener to window
    addWindowListener(
			new WindowAdapter()
			{
        // Closing the window cancels, as the Cancel button does.
        public void windowClosing(WindowEvent evt)
        {
          // close dialog
					setVisible(false);
          setOption(2);
        }
      }
		);

		// initialize string variables
    String loadDelHdr = "<html><left>Reconciliation Table(s) contain records which were previously\n" + 
			"loaded from file(s) listed below.  In order to avoid loading\n" + 
			"duplicate records, you may \" <i>Delete</i> \" records by filename,\n" +
			"\" <i>Delete All</i> \" records, or \" <i>Continue</i> \" without delete.</left></html>"; 

		// initalize holding panel
		btnPanel.setBounds(new Rectangle(0, 291, 447, 65));
    // Null layouts are used throughout, so every child appears only where its setBounds places it
    // and the add order does not affect position.
    btnPanel.setLayout(null);
    btnPanel.setBorder(Borders.defBtnBorder);
		
		// initalize continue button
		continueBtn.setBounds(new Rectangle(12, 9, 87, 45));
    continueBtn.setFont(Fonts.dialog_Bold_12);
    continueBtn.setText("Continue");
    continueBtn.setBorder(Borders.nonDefBtnBorder);
    continueBtn.setActionCommand(CONTINUE_CMD);
		continueBtn.addActionListener(this);

		// initialize delete all button
		delAllBtn.setBounds(new Rectangle(125, 9, 88, 45));
    delAllBtn.setFont(Fonts.dialog_Bold_12);
    delAllBtn.setText("Delete All");
    delAllBtn.setBorder(Borders.nonDefBtnBorder);
    delAllBtn.setActionCommand(DELALL_CMD);
		delAllBtn.addActionListener(this);

		// initialize delete selected button
    delSelBtn.setBounds(new Rectangle(233, 9, 100, 45));
    delSelBtn.setFont(Fonts.dialog_Bold_12);
    delSelBtn.setText("<html><center>Delete<br>Selected</center></html>");
    delSelBtn.setBorder(Borders.nonDefBtnBorder);
    delSelBtn.setActionCommand(DELSEL_CMD);
		delSelBtn.addActionListener(this);

		// initialize cancel button
    cancelBtn.setBounds(new Rectangle(352, 9, 79, 45));
    cancelBtn.setFont(Fonts.dialog_Bold_12);
    cancelBtn.setText("Cancel");
    cancelBtn.setBorder(Borders.nonDefBtnBorder);
    cancelBtn.setActionCommand(CANCEL_CMD);
		cancelBtn.addActionListener(this);

		// initialize scroll pane
    jScrollPane1.setBounds(new Rectangle(46, 114, 342, 135));

    rootPanel.add(hdrLabel, null);
    rootPanel.add(btnPanel, null);
    rootPanel.setLayout(null);

    getContentPane().setLayout(null);
		// Matches the 455 by 381 frame size set when the frame is shown.
		rootPanel.setBounds(new Rectangle(1, 1, 455, 381));
    TitledBorder warnTitledBorder = new TitledBorder(
			new EtchedBorder(
				EtchedBorder.LOWERED,
				new Color(255, 255, 235),
				new Color(135, 133, 115)
			),
			"WARNING"
		);

    // The titled border is outer and the empty border is inner, padding the text inside the frame.
    Border cbDefBorder = BorderFactory.createCompoundBorder(
			warnTitledBorder,
			Borders.emptyBtnBorder
		);

		Color titleDefColor = new Color(190, 0, 0);
    warnTitledBorder.setTitleColor(titleDefColor);
    warnTitledBorder.setTitleFont(Fonts.ms_Bold_11);
    warnTitledBorder.setTitlePosition(TitledBorder.TOP);
    warnTitledBorder.setTitleJustification(TitledBorder.CENTER);
    hdrLabel.setText(loadDelHdr);
    hdrLabel.setFont(Fonts.arial_Bold_12);
    hdrLabel.setBorder(cbDefBorder);
    hdrLabel.setBounds(new Rectangle(0, 2, 447, 98));
		getContentPane().add(rootPanel, null);
    btnPanel.add(continueBtn, null);
    btnPanel.add(cancelBtn, null);
    btnPanel.add(delSelBtn, null);
    btnPanel.add(delAllBtn, null);
    rootPanel.add(jScrollPane1, null);
    // No model is set on itemList here, so the list starts empty.
    jScrollPane1.getViewport().add(itemList, null);
  }
}
