/*
 * Shows a modal Continue/Cancel confirmation above a scrollable list of the given items and
 * records which button closed it. The caller constructs it and calls setVisible(true), which
 * blocks until a button hides the dialog, then reads getOption: YES_OPTION for Continue,
 * CANCEL_OPTION for Cancel. Closing through the window frame only hides the dialog and leaves
 * m_option at its previous value. That value starts as CANCEL_OPTION and is not reset between
 * showings.
 */
package com.ralnefen.graphicsObj;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ListBoxDialog extends JDialog implements ActionListener
{
  private Object [] listData = null;
  private int m_option = JOptionPane.CANCEL_OPTION;
  private static final String OK_PROCESS="OP";
  private static final String CANCEL_PROCESS="CP";
  JPanel topPanel = new JPanel();
  JLabel questionLabel = new JLabel();
  JPanel middlePanel = new JPanel();
  JPanel bottomPanel = new JPanel();
  JButton processBtn = new JButton();
  JButton cancelBtn = new JButton();
  JList dateListBox = new JList();
  JScrollPane jScrollPane1 = new JScrollPane();
  BorderLayout borderLayout2 = new BorderLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();

  /**
   * Has no owner and no title and is not modal; listData stays null, so the list is empty.
   */
  public ListBoxDialog()
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Build errors are printed and rethrown, so a failed construction never hands back a half-built
   * dialog.
   */
  public ListBoxDialog(Frame frame, Object [] listData) throws Exception
  {
    super(frame,"Question?",true);
    this.listData = listData;
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      System.err.println("ListBoxDialog(): "+e.toString());
      throw(e);
    }
  }

  public int getOption()
  {
    return(m_option);
  }
    
  public void actionPerformed(ActionEvent e)
  {
    String cmd=e.getActionCommand();
    // The commands come from setActionCommand in jbInit; any other command leaves both m_option
    // and visibility unchanged.
    if (cmd.compareTo(OK_PROCESS)==0)
    {
      m_option = JOptionPane.YES_OPTION;
      hide();setVisible(false);
    }
    else if (cmd.compareTo(CANCEL_PROCESS)==0)
    {
      m_option = JOptionPane.CANCEL_OPTION;
      hide();setVisible(false);
    }
  }
  
  private void jbInit() throws Exception
  {
    setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
    topPanel.setLayout(flowLayout1);
    getContentPane().setLayout(borderLayout1);
    questionLabel.setText("Are the \"Processing Date(s)\" listed below correct?");
    middlePanel.setLayout(gridBagLayout1);
    processBtn.setText("Continue");
    processBtn.setActionCommand(OK_PROCESS);
    processBtn.addActionListener(this);
    processBtn.setBackground(Colors.StdBtnColor);
    topPanel.setBackground(Colors.StdPanelColor);
    middlePanel.setBackground(Colors.StdPanelColor);
    bottomPanel.setBackground(Colors.StdPanelColor);
    bottomPanel.setLayout(flowLayout2);
    cancelBtn.setText("Cancel");
    cancelBtn.setActionCommand(CANCEL_PROCESS);
    cancelBtn.addActionListener(this);
    cancelBtn.setBackground(Colors.StdBtnColor);
    dateListBox.setAutoscrolls(false);
    dateListBox.setVisibleRowCount(10);
    if (listData != null)
    {
      dateListBox.setListData(listData);
    }
    jScrollPane1.getViewport().add(dateListBox, null);
    middlePanel.setBorder(BorderFactory.createEtchedBorder());
    bottomPanel.setBorder(BorderFactory.createEtchedBorder());
    getContentPane().add(topPanel, BorderLayout.NORTH);
    topPanel.add(questionLabel, null);
    getContentPane().add(middlePanel, BorderLayout.CENTER);
    // Weights of 1.0 with BOTH fill let the scroll pane take any extra space when the dialog is
    // resized. The internal padding of 77 by 20 pixels enlarges its minimum size beyond the list's
    // own.
    middlePanel.add(jScrollPane1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 20, 6, 31), 77, 20));
    getContentPane().add(bottomPanel, BorderLayout.SOUTH);
    // bottomPanel uses a FlowLayout, which ignores these GridBagConstraints, so the buttons sit
    // side by side in add order with FlowLayout's default gaps.
    bottomPanel.add(processBtn, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 11, 3, 0), 0, 0));
    bottomPanel.add(cancelBtn, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 44, 3, 17), 0, 2));
    pack();
    
    // Centers the packed dialog: for a 1280 by 1024 screen and a 400 by 300 dialog, x = |640 -
    // 200| = 440 and y = |512 - 150| = 362. Math.abs keeps the coordinates non-negative when the
    // dialog is larger than the screen.
    Dimension sdim=Toolkit.getDefaultToolkit().getScreenSize();
    int fWidth = getSize().width/2;
    int fHeight = getSize().height/2;
    int sWidth = Math.abs((sdim.width/2)-fWidth);
    int sHeight = Math.abs((sdim.height/2)-fHeight);
    setLocation(sWidth,sHeight);
  }
}
