/*
 * Shows a non-modal, fixed 300 by 80 message window with one centered bold label, so
 * setVisible(true) returns to the caller at once. The close button does nothing, so the dialog
 * goes away only through hideDialog or setVisible(false). setLabelTxt changes the message while
 * the dialog is shown.
 */
package com.ralnefen.graphicsObj;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ProcessDlg extends JDialog
{
  protected JPanel rootPanel=new JPanel();
  public JLabel displayLabel=new JLabel();
  BorderLayout borderLayout1=new BorderLayout();
  BorderLayout borderLayout2=new BorderLayout();

  public ProcessDlg(Frame frame, String displayTxt) throws Exception
  {
    super(frame,"Ralnefen - Processing...",false);
    setResizable(false);
    if (displayTxt != null)
    {
      displayLabel.setText(displayTxt.toString());
    }
    else
    {
      displayLabel.setText("Processing...Please Wait!");
    }
    try
    {
      jbInit();
      setSize(300,80);
      Dimension sdim=Toolkit.getDefaultToolkit().getScreenSize();
      // Places the dialog 50 px left of and 100 px above center: on a 1280 by 1024 screen, x = 640
      // - 150 - 50 = 440 and y = 512 - 40 - 100 = 372.
      setLocation((sdim.width/2)-(getSize().width/2)-50,(sdim.height/2)-(getSize().height/2)-100);
    }
    catch(Exception e)
    {
      throw(e);
    }
  }

  public void freeMemResources()
  {
  }

  public void setLabelTxt(String lTxt)
  {
    // A null lTxt throws NullPointerException from toString.
    displayLabel.setText(lTxt.toString());
  }

  public void hideDialog()
  {
    setVisible(false);
  }
  
  private void jbInit() throws Exception
  {
    rootPanel.setBackground(Colors.StdPanelColor);
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    displayLabel.setFont(Fonts.dialog_Bold_12);
    displayLabel.setBackground(Colors.StdPanelColor);
    displayLabel.setMinimumSize(new Dimension(300, 50));
    displayLabel.setPreferredSize(new Dimension(300, 50));
    displayLabel.setHorizontalAlignment(SwingConstants.CENTER);
    displayLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    rootPanel.add(displayLabel, null);
    getContentPane().setBackground(Colors.StdPanelColor);
    getContentPane().add(rootPanel, null);
  }
}
