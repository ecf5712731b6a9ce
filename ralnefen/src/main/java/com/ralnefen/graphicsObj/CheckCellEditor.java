package com.ralnefen.graphicsObj;

import java.awt.Color;
import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;

/**
 * This class implements generic editor for JCheckBox cells.
 * 
 */
public class CheckCellEditor
    extends AbstractCellEditor
    implements TableCellEditor
{

  /**
   * Each editor has its own border instances. They are all built once, when the editor is created.
   */
  protected final Border raisedbevel = BorderFactory.createRaisedBevelBorder();

  protected final Border erBorder = new EtchedBorder(EtchedBorder.RAISED, Color.WHITE, new Color(148,145,140));

  protected final Border border1 = BorderFactory.createBevelBorder(BevelBorder.LOWERED, new Color(222,221,213),
                                                                   new Color(222,221,216), new Color(103,101,98),
                                                                   new Color(148,145,140));

  protected final Border compound = BorderFactory.createCompoundBorder(erBorder, raisedbevel);

  protected final Color SELECTED_EVEN_COLOR = Colors.ygoldHighlighter;

  protected final Color SELECTED_ODD_COLOR = Colors.ygoldHighlighter;

  protected final Color UN_SELECTED_EVEN_COLOR = Colors.StdEvenCellColor;

  protected final Color UN_SELECTED_ODD_COLOR = Colors.StdOddCellColor;

  protected final Border SELECTED_BORDER = compound;

  protected final Border UN_SELECTED_BORDER = border1;

  // the delegate is a JCheckBox
  protected JComponent jc = null;


  // instantiate a JCheckBox but don't display it until the getTableRenderer
  // method is called
  public CheckCellEditor()
  {
    // This one checkbox is reused for every cell this editor edits.
    jc = new JCheckBox();
  }


  // return the JCheckBox state as a String
  public Object getCellEditorValue()
  {
    // The value is the String "true" or "false", not a Boolean, so a model that stores it gets a
    // String.
    if (((JCheckBox) jc).isSelected())
    {
      return Boolean.toString(true);
    }
    else
    {
      return Boolean.toString(false);
    }
  }


  // set the JCheckBox for display and set color etc.
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex)
  {
    // A Boolean value, or a String such as the one getCellEditorValue returns, sets the checkbox.
    // Null or any other value clears it.
    if (value instanceof Boolean)
    {
      ((JCheckBox) jc).setSelected((Boolean) value);
    }
    else
    {
      ((JCheckBox) jc).setSelected(value != null && Boolean.parseBoolean(value.toString()));
    }

    // otherwise ignore the value
    if (jc instanceof AbstractButton)
    {
      ((AbstractButton) jc).setBorderPainted(true);
      ((AbstractButton) jc).setAlignmentY(Component.BOTTOM_ALIGNMENT);
      ((AbstractButton) jc).setHorizontalAlignment(SwingConstants.CENTER);
    }

    // set accent colors to alternate lines
    if (!isSelected)
    {
      // Row parity uses the view index from 0, so even rows get StdEvenCellColor. The stripes stay
      // fixed to screen rows.
      if (rowIndex % 2 == 0)
      {
        jc.setBorder(UN_SELECTED_BORDER);
        jc.setBackground(UN_SELECTED_EVEN_COLOR);
      }
      else
      {
        jc.setBorder(UN_SELECTED_BORDER);
        jc.setBackground(UN_SELECTED_ODD_COLOR);
      }
    }
    else
    {
      // Selected rows get StdListColor whatever their parity.
      if (rowIndex % 2 == 0)
      {
        jc.setBorder(SELECTED_BORDER);
        jc.setBackground(Colors.StdListColor);
      }
      else
      {
        jc.setBorder(SELECTED_BORDER);
        jc.setBackground(Colors.StdListColor);
      }
    }

    return jc;
  }

}
