/*
 * Shows a modal question in a JOptionPane whose buttons are the caller's options, then records the
 * label and index of the pressed button. The caller constructs it and calls setVisible(true),
 * which blocks until propertyChange hides the dialog, then reads getOptionStr and getOptionSel.
 * Closing the window sets the pane's value to Integer -1. That gives optionStr "-1" and, unless an
 * option equals that string, optionSel -1.
 */
package com.ralnefen.graphicsObj;

import java.awt.Frame;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class MultiBtnDialog extends JDialog
                            implements PropertyChangeListener 
{
  private JOptionPane optionPane;
  protected Object [] options = null;
  protected int optionSel = -1;
  protected String optionStr = null;
  protected String cancelStr = null;
  protected String exitStr = null;
  
  /**
   * options must hold a valid defBtnOption index, and cancelOption and exitOption must each be -1
   * or the index of a String element, or the constructor throws.
   */
  public MultiBtnDialog(Frame aFrame, String msgText, Object[] options, int defBtnOption, int cancelOption, int exitOption)
  {
    super(aFrame, true);
    setTitle("Ralnefen - Question Dialog");
    this.options = options;
    if (cancelOption != -1)
    {
      cancelStr = (String)options[cancelOption];
    }
    if (exitOption != -1)
    {
      exitStr = (String)options[exitOption];
    }
    optionPane = new JOptionPane(msgText, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_CANCEL_OPTION, null, options, options[defBtnOption]);
    setContentPane(optionPane);
    setLocationRelativeTo(aFrame);
    Point aPT = getLocation();
    // Moves the dialog 155 px left and 60 px up from its centered spot, with Math.abs folding
    // negatives back: a centered point of (100, 40) becomes (55, 20).
    setLocation(Math.abs(aPT.x-155), Math.abs(aPT.y-60));
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter() 
    {
      public void windowClosing(WindowEvent we) 
      {
        /*
         * Instead of directly closing the window,
         * we're going to change the JOptionPane's
         * value property.
         */
        optionPane.setValue(new Integer(-1));
      }
    });
    optionPane.addPropertyChangeListener(this);
  }
  
  public int getOptionSel()
  {
    return(optionSel);
  }

  public String getOptionStr()
  {
    return(optionStr);
  }

  /** This method reacts to state changes in the option pane. */
  @Override
  public void propertyChange(PropertyChangeEvent e) 
  {
    String prop = e.getPropertyName();
    if (isVisible() && (e.getSource() == optionPane) && ("value".equals(prop) || "inputValue".equals(prop)))
    {
      Object value = optionPane.getValue();

      System.err.println("PropertyChange: value = " + value.toString());

      if (value == JOptionPane.UNINITIALIZED_VALUE) 
      {
        //ignore reset
        return;
      }

      //Reset the JOptionPane's value.
      //If you don't do this, then if the user
      //presses the same button next time, no
      //property change event will be fired.
      optionPane.setValue( JOptionPane.UNINITIALIZED_VALUE);

      optionStr = value.toString();
      // Each option is compared with equals against the chosen text, so a non-String option such
      // as an Integer never matches and yields -1.
      optionSel = getOptionPos(optionStr);
      System.err.println("MultiBtnDialog:propertyChange(): User Selected: Value = "+optionStr+", IntVal = "+optionSel);
      clearAndHide();
    }
  }
  
  public int getOptionPos(String optStr)
  {
    if (options != null)
    {
      int len = options.length;
      for (int i=0; i<len; i++)
      {
        if (options[i].equals(optStr) == true) 
        {
          return(i);
        }
      }
    }
    return(-1);
  }
  
  /** This method hides the dialog. */
  public void clearAndHide() 
  {
    setVisible(false);
  }
}
