package com.ralnefen.graphicsObj;

import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Modal text-input dialog. getUserInput is non-null only after Enter with non-empty text, and
 * getOptionSel is then YES_OPTION, otherwise CANCEL_OPTION.
 */
public class QuestionDialog extends JDialog
           implements ActionListener,
                      PropertyChangeListener 
{
  private String typedText = null;
  private JTextField textField;
  private JOptionPane optionPane;
  /**
   * Defaults to CANCEL, so hiding the dialog any other way reads as cancel.
   */
  private int optionSel = JOptionPane.CANCEL_OPTION;
  private String btnString1 = "Enter";
  private String btnString2 = "Cancel";
  
  public QuestionDialog(Frame aFrame, String msgText, String initTextVal)
  {
    super(aFrame, true);
    setTitle("Ralnefen - Question Dialog");
    textField = new JTextField(10);
    if (initTextVal != null)
    {
      textField.setText(initTextVal);
    }
    Object[] array = {msgText, textField};
    Object[] options = {btnString1, btnString2};
    optionPane = new JOptionPane(array, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION, null, options, options[0]);
    setContentPane(optionPane);
    setLocationRelativeTo(aFrame);
    Point aPT = getLocation();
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
    //Ensure the text field always gets the first focus.
    addComponentListener(new ComponentAdapter() 
    {
      public void componentShown(ComponentEvent ce) 
      {
        textField.requestFocusInWindow();
      }
    });
    //Register event handlers for the ENTER key and option pane state changes.
    textField.addActionListener(this);
    optionPane.addPropertyChangeListener(this);
  }
  
  public String getUserInput()
  {
    return(typedText);
  }

  public int getOptionSel()
  {
    return(optionSel);
  }

  /** This method reacts to the ENTER key. */
  public void actionPerformed(ActionEvent e)
  {
    // The ENTER key takes the same path as pressing the Enter button.
    optionPane.setValue(btnString1);
  }
  
  /** This method reacts to state changes in the option pane. */
  public void propertyChange(PropertyChangeEvent e) 
  {
    String prop = e.getPropertyName();
    // The isVisible check ignores the reset made below and changes that arrive while hidden.
    if (isVisible() && (e.getSource() == optionPane) && ("value".equals(prop) || "inputValue".equals(prop)))
    {
      Object value = optionPane.getValue();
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

      if (btnString1.equals(value) == true) 
      {
        typedText = textField.getText();
        String ucText = typedText.toUpperCase();
        // toUpperCase never returns null, so only the length test matters. Whitespace-only input
        // passes.
        if (ucText == null || ucText.length() == 0) 
        {
          textField.selectAll();
          // The dialog stays open after this error and optionSel keeps its previous value.
          JOptionPane.showMessageDialog(this,
                                        "Input Is Invalid",
                                        "Please Re-enter!",
                                        JOptionPane.ERROR_MESSAGE);
          typedText = null;
          textField.requestFocusInWindow();
        }
        else 
        {
          optionSel = JOptionPane.YES_OPTION;
          clearAndHide();
        }
      } 
      else 
      {
        typedText = null;
        optionSel = JOptionPane.CANCEL_OPTION;
        clearAndHide();
      }
    }
  }
  
  /** This method clears the dialog and hides it. */
  public void clearAndHide() 
  {
    // The field is cleared on every hide, so read the result through getUserInput, not the field.
    textField.setText(null);
    setVisible(false);
  }
}
