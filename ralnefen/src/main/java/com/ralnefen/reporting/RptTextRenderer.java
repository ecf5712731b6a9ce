package com.ralnefen.reporting;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the string and date cells of a report, left aligned on a white background, or the
 * table's selection colour when selected. The font is the one the formatter sets on this renderer
 * and is never changed here.
 */
public class RptTextRenderer extends DefaultTableCellRenderer
{
	private final Border emptyBorder = new EmptyBorder (2, 3, 2, 0);

	public RptTextRenderer(Object parent)
	{
		super ();
	}

	@Override
	public Component getTableCellRendererComponent (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		setBorder (emptyBorder);
		setHorizontalAlignment (SwingConstants.LEFT);
		// super.setBackground, because DefaultTableCellRenderer.setBackground would also record the
		// selection colour as the unselected background.
		super.setBackground ((isSelected || hasFocus) ? table.getSelectionBackground () : Color.white);
		setText ((value == null) ? "" : value.toString ());
		return this;
	}
}
