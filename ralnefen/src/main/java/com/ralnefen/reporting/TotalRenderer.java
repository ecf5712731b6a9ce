package com.ralnefen.reporting;

import com.ralnefen.graphicsObj.Fonts;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class represents a cell renderer
 * for total rows for a table:
 * 1)A "Totals:" cell is centered and drawn with the total color and font.
 * 2)A "total:value" cell shows the value right aligned with the total
 * color and font.
 * 3)Other cells are right aligned on a white background.
 * Negative numbers are displayed in red, and "-0.00" is shown as "0.00".
 * 
 */
public class TotalRenderer extends DefaultTableCellRenderer
{
	protected final Font totFont = Fonts.arial_Bold_12;
	protected final Font regFont = Fonts.arial_12;
	private final Border emptyBorder = new EmptyBorder (2, 0, 2, 3);
	private final Border compound = BorderFactory.createEtchedBorder (
			EtchedBorder.RAISED);
	private final Color totColor = new Color (225, 225, 208);

	public TotalRenderer()
	{
		super ();
		setOpaque (true); //MUST do this for background to show up.
		setBorder (emptyBorder);
	}

	public Component getTableCellRendererComponent (
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column)
	{
		String str1 = null;
		String str2 = null;
		if (value == null || value.equals (""))
			return null;

		// Cells are expected to hold Strings; any other type throws ClassCastException.
		String strVal = (String) value;
		if (strVal.equals ("Totals:"))
		{
			setBorder (compound);
			setHorizontalAlignment (SwingConstants.CENTER);
			setForeground (Color.black);
			setBackground (totColor);
			setFont (totFont);
			setText (strVal);
			// Calls super directly, because DefaultTableCellRenderer.setBackground would also
			// record the selection color as the unselected background.
			if (isSelected || hasFocus)
				super.setBackground (table.getSelectionBackground ());
			else
				setBackground (totColor);
		}
		else
		{
			// For "total:-12.50", the cell shows "-12.50" in red. Only the second token is shown.
			// If the value has no text after "total:", the next nextToken call throws
			// NoSuchElementException.
			StringTokenizer st = new StringTokenizer (strVal, ":");
			str1 = st.nextToken ();
			if (str1.equals ("total"))
			{
				setBorder (compound);
				setHorizontalAlignment (SwingConstants.RIGHT);
				str2 = st.nextToken ();
				setFont (totFont);
				checkSignOfNum (str2);
				setBackground (totColor);
				setText (str2);
				if (isSelected || hasFocus)
					super.setBackground (table.getSelectionBackground ());
				else
					setBackground (totColor);
			}
			else
			{
				checkSignOfNum (strVal);
				setBorder (emptyBorder);
				setHorizontalAlignment (SwingConstants.RIGHT);
				if (isSelected || hasFocus)
					super.setBackground (table.getSelectionBackground ());
				else
					setBackground (Color.white);
				setFont (regFont);
				// The negative zero is shown as "0.00", and checkSignOfNum has already made it
				// black.
				if (strVal.equals ("-0.00"))
					setText ("0.00");
				else
					setText (strVal);
			}
			st = null;
		}
		return this;
	}

	/**
	 * A '-' anywhere makes the text red. Only the exact strings "0.00" and "-0.00" are forced to
	 * black, so "-0.0" still shows red.
	 */
	protected void checkSignOfNum (String numStr)
	{
		if (numStr.equals ("0.00") || numStr.equals ("-0.00"))
			setForeground (Color.black);
		else
		{
			int minuspos = numStr.indexOf ("-");
			if (minuspos != -1)
				setForeground (Color.red);
			else
				setForeground (Color.black);
		}
	}
}
