package com.ralnefen.graphicsObj;

import com.ralnefen.persistObj.PersistMgr;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Title: DialogMgr
 * <p>
 * Description: This class handles all dialogs and Message Boxes.
 */
public class DialogMgr
{

  /**
   * Attribute for logging services
   */
  private static final Log log = LogFactory.getLog(PersistMgr.class);

  /** Frame reference for dialogs */
  protected Frame frame = null;

  /** Selected Option */
  protected Object usrOpt = null;

  /** Default buttons to be displayed in a Trip Capture Save Dialog */
  public final static Object[] TrdCapSaveBtns = {"Save", "Process", "Cancel"};

  /** Default buttons to be displayed in a Trip Capture Allocate Edit Dialog */
  public final static Object[] TrdEditAllocBtns = {"Allocate", "Cancel"};

  /** Default buttons to be displayed in a Default Save Dialog */
  public final static Object[] DefSaveBtns = {"Save", "Cancel"};

  /** Default buttons to be displayed in a Continue Cancel Dialog */
  public final static Object[] ContCancelBtns = {"Abort", "Continue"};

  /** Default buttons to be displayed in a Printer Dialog */
  public final static Object[] PrintAllocBtns = {"Print", "Cancel"};

  /** buttons to be displayed in a Clear All Selected Dialog */
  public final static Object[] ClearAllSelBtns = {"Clear All", "Clear Selected", "Cancel"};

  /** Default buttons to be displayed in a Default Cancel Dialog */
  public final static Object[] ClearAllBtns = {"Clear All", "Cancel"};

  /** Default Selected Button Index */
  public final static int SAVE_EDITS = 0;

  /**
   * SAVE_EDITS, PROCESS_EDITS and CANCEL_EDITS are indexes into TrdCapSaveBtns. In DefSaveBtns,
   * "Cancel" is index 1.
   */
  public final static int PROCESS_EDITS = 1;

  public final static int CANCEL_EDITS = 2;

  public final static int DISCARD_EDITS = 3;

  public final static int ALLOCATE_REC = 0;

  public final static int CANCEL_ALLOC = 1;

  /**
   * These follow the order of ContCancelBtns: "Abort" then "Continue".
   */
  public final static int ABORT = 0;

  public final static int CONTINUE = 1;

  /**
   * CLEAR_*_BTN1 to BTN3 index ClearAllSelBtns. CLEAR_CANCEL_BTN2 is "Cancel" in ClearAllBtns.
   */
  public final static int CLEAR_ALL_BTN1 = 0;

  public final static int CLEAR_SELECTED_BTN2 = 1;

  public final static int CLEAR_CANCEL_BTN3 = 2;

  public final static int CLEAR_CANCEL_BTN2 = 1;

  public final static int PRINT_ALLOC = 0;

  public final static int CANCEL_PRINT = 1;

  /** Option Pane return value for OK Dialog */
  public final static int OK = JOptionPane.OK_OPTION;

  /** Titles to be displayed in Dialogs */
  protected final static String DIALOG_TITLE = "Ralnefen Dialog";

  protected final static String INFORMATION_TITLE = "Information";

  protected final static String ERROR_TITLE = "Error";

  protected final static String WARNING_TITLE = "Warning";

  protected final static String QUESTION_TITLE = "Question";

  /** Selected Option */
  protected int msgDlgRetVal = OK;


  /**
   * Constructor
   * 
   * @param rootFrame
   *          - Root Frame to be accessed for dialog coordinates
   * 
   */
  public DialogMgr(JFrame rootFrame) throws Exception
  {

    // Walks up to the top-level ancestor. A null rootFrame throws NullPointerException, and the
    // cast fails if that ancestor is not a Frame.
    Component par = rootFrame;
    while (par.getParent() != null)
    {
      par = par.getParent();
    }
    frame = (Frame) par;
  }


  /**
   * Constructor
   * 
   * @param rootFrame
   *          - Root Frame to be accessed for dialog coordinates
   * 
   */
  public DialogMgr(Frame rootFrame) throws Exception
  {

    frame = rootFrame;
  }


  /**
   * This Methods reset all object refs to null.
   * 
   */
  public void freeMemResources()
  {

    // After this call, showDialog(String, int) passes a null parent. JOptionPane then uses its
    // shared default frame.
    usrOpt = null;
    frame = null;
  }


  // *************************************************************************
  // PUBLIC METHODS
  // *************************************************************************

  /**
   * Show Default Message Dialog
   * 
   */
  public int showDialog(String msg, int msgType)
  {

    String dialogTitle = null;
    // Message types other than error, information and warning, such as QUESTION_MESSAGE, leave the
    // title null.
    switch (msgType)
    {

      case JOptionPane.ERROR_MESSAGE:
        dialogTitle = ERROR_TITLE;
        break;

      case JOptionPane.INFORMATION_MESSAGE:
        dialogTitle = INFORMATION_TITLE;
        break;

      case JOptionPane.WARNING_MESSAGE:
        dialogTitle = WARNING_TITLE;
        break;

      default:
        break;
    }

    JOptionPane.showMessageDialog(frame, msg, dialogTitle, msgType);

    // Release Object refs
    dialogTitle = null;

    // Always returns 1, whatever the user does.
    return 1;
  }


  /**
   * Show Default Message Dialog. This method is intended for generic use.
   * 
   */
  public int showDialog(Frame frame, String msg, int msgType)
  {

    // The frame parameter hides the field, so this dialog is placed on the frame passed in.
    String dialogTitle = null;
    switch (msgType)
    {

      case JOptionPane.ERROR_MESSAGE:
        dialogTitle = ERROR_TITLE;
        break;

      case JOptionPane.INFORMATION_MESSAGE:
        dialogTitle = INFORMATION_TITLE;
        break;

      case JOptionPane.WARNING_MESSAGE:
        dialogTitle = WARNING_TITLE;
        break;

      default:
        break;
    }

    JOptionPane.showMessageDialog(frame, msg, dialogTitle, msgType);

    // Release Object refs
    dialogTitle = null;

    return 1;
  }


  /**
   * Generic Display DialogMethod
   * 
   */
  public int showDialog(String msg, int msgType, Object[] options, Object defaultBtn)
  {

    int returnValue;

    String dialogTitle = null;
    int optionType = JOptionPane.YES_NO_OPTION;

    // There is no default case. PLAIN_MESSAGE and any other type leave the title null.
    switch (msgType)
    {

      case JOptionPane.ERROR_MESSAGE:
        dialogTitle = ERROR_TITLE;
        break;

      case JOptionPane.INFORMATION_MESSAGE:
        dialogTitle = INFORMATION_TITLE;
        break;

      case JOptionPane.WARNING_MESSAGE:
        dialogTitle = WARNING_TITLE;
        break;

      case JOptionPane.QUESTION_MESSAGE:
        dialogTitle = QUESTION_TITLE;
    }

    // option type follows the number of buttons
    int size = options.length;
    // A null options array throws NullPointerException. Lengths other than 1 to 3 keep
    // YES_NO_OPTION. The buttons shown are the options themselves.
    if (size == 1)
    {
      optionType = JOptionPane.DEFAULT_OPTION;
    }
    else if (size == 3)
    {
      optionType = JOptionPane.YES_NO_CANCEL_OPTION;
    }
    else if (size == 2)
    {
      optionType = JOptionPane.YES_NO_OPTION;
    }

    // The parent is null rather than the frame field. The result is the index of the chosen button
    // in options, or CLOSED_OPTION (-1) if the dialog is closed.
    returnValue = JOptionPane.showOptionDialog(null, msg, dialogTitle, optionType, msgType, null, options, defaultBtn);

    // Release Object refs
    dialogTitle = null;

    return returnValue;
  }
}
