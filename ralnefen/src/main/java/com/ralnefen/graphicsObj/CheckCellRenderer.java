/*
 * Styles table cells by letting a wrapped renderer build the component and then overriding its
 * border and background. Unselected rows alternate two colours by row parity, and selected rows
 * get a gold fill with an etched-and-bevel border. A focused cell that the model reports as not
 * editable is repainted red.
 */
package com.ralnefen.graphicsObj;

import java.awt.Color;
import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;

/**
 * This class implements generic renderer for JCheckBox cells.
 * 
 */
public class CheckCellRenderer
    implements TableCellRenderer
{

  protected final Border raisedbevel = BorderFactory.createRaisedBevelBorder();

  protected final Border erBorder = new EtchedBorder(EtchedBorder.RAISED, Color.WHITE, new Color(148,145,140));

  protected final Border border1 = BorderFactory.createBevelBorder(BevelBorder.LOWERED, new Color(222,221,213),
                                                                   new Color(222,221,216), new Color(103,101,98),
                                                                   new Color(148,145,140));

  protected final Border emptyBorder = new EmptyBorder(5, 4, 5, 4);

  protected final Border compound1 = BorderFactory.createCompoundBorder(erBorder, raisedbevel);

  protected final Border compound2 = BorderFactory.createCompoundBorder(border1, emptyBorder);

  /**
   * Etch, then raised bevel, then the 5/4 padding innermost. The unselected border also ends in
   * this padding.
   */
  protected final Border selBorder = BorderFactory.createCompoundBorder(compound1, emptyBorder);

  protected TableCellRenderer delegate = null;

  protected final Color SELECTED_EVEN_COLOR = Colors.ygoldHighlighter;

  protected final Color SELECTED_ODD_COLOR = Colors.ygoldHighlighter;

  protected final Color UN_SELECTED_EVEN_COLOR = Colors.StdEvenCellColor;

  protected final Color UN_SELECTED_ODD_COLOR = Colors.StdOddCellColor;

  protected final Color NON_EDIT_HASFOCUS_COLOR = Colors.nonEditRed;

  protected final Border SELECTED_BORDER = selBorder;

  protected final Border UN_SELECTED_BORDER = compound2;

  protected Object parent;


  /**
   * Stores the delegate renderer so the default renderer can be used for
   * anything not handled here.
   */
  public CheckCellRenderer(TableCellRenderer delegate)
  {
    // Must not be null, because every render call forwards to it first.
    this.delegate = delegate;
  }


  public Component getTableCellRendererComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 boolean hasFocus,
                                                 int row,
                                                 int column)
  {
    // render the component from the default renderer first
    Component c = delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

    // now style it using values commonly used for editing tables
    JComponent jc = (JComponent) c;

    // Only button-like delegates, such as a check box, get border painting and bottom alignment;
    // other components still receive the border and colours below.
    if (jc instanceof AbstractButton)
    {
      ((AbstractButton) jc).setBorderPainted(true);
      ((AbstractButton) jc).setAlignmentY(Component.BOTTOM_ALIGNMENT);
    }

    // set accent colors to alternate lines
    if (!isSelected)
    {
      // Parity of the view row picks the colour: row 0 gets StdEvenCellColor and row 1 gets
      // StdOddCellColor, both with the same lowered border.
      if (row % 2 == 0)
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
      // Both selected colours are the same gold, so parity makes no visible difference here.
      if (row % 2 == 0)
      {
        jc.setBorder(SELECTED_BORDER);
        jc.setBackground(SELECTED_EVEN_COLOR);
      }
      else
      {
        jc.setBorder(SELECTED_BORDER);
        jc.setBackground(SELECTED_ODD_COLOR);
      }
    }

    // Runs last so it overrides the selection styling. View indices are converted to model indices
    // so the check holds when the table is sorted or its columns are moved. For example, a focused
    // read-only cell in row 3 ends with the selected border and nonEditRed.
    if (hasFocus && !table.getModel().isCellEditable(table.convertRowIndexToModel(row),
                                                     table.convertColumnIndexToModel(column)))
    {
      jc.setBorder(SELECTED_BORDER);
      jc.setBackground(NON_EDIT_HASFOCUS_COLOR);
    }

    return jc;
  }
}
