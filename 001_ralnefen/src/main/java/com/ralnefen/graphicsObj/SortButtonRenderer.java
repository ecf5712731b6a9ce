package com.ralnefen.graphicsObj;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer of the sortable tables. One button paints every header cell of a table, so the
 * text, arrow and pressed look are set again on each call. The sort state is kept per view column
 * index: NONE (0), ASCENDING (1) or DESCENDING (2). Only one column is sorted at a time.
 */
public class SortButtonRenderer extends JButton implements TableCellRenderer
{
	public static final int NONE       = 0;
	public static final int ASCENDING  = 1;
	public static final int DESCENDING = 2;

	protected final Border raisedbevel = BorderFactory.createRaisedBevelBorder();
	protected final Border loweredbevel = BorderFactory.createLoweredBevelBorder();
	/**
	 * Padding inside the bevel, in the order top, left, bottom, right.
	 */
	protected final Border emptyBorder = new EmptyBorder(2,1,3,1);
	protected final Border compound1 = BorderFactory.createCompoundBorder(raisedbevel,emptyBorder);
	protected final Border compound2 = BorderFactory.createCompoundBorder(loweredbevel,emptyBorder);

	protected final Icon ascendIcon = new ArrowIcon(true);
	protected final Icon descendIcon = new ArrowIcon(false);

	/**
	 * View index of the column drawn pressed; -1 means none.
	 */
	protected int pushedColumn = -1;
	/**
	 * Sort state keyed by view column index; a column not in the map is NONE.
	 */
	protected final HashMap state = new HashMap();

	public SortButtonRenderer()
	{
		super();
		this.setMargin(new Insets(0, 0, 0, 0));
		this.setBorder(compound1);
		this.setFont(Fonts.sansSerif_Bold11);
		// The arrow stands to the right of the title.
		this.setHorizontalTextPosition(LEFT);
		this.setIconTextGap(4);
	}

	@Override
	public Component getTableCellRendererComponent (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		setText( (value == null) ? "" : value.toString() );
		int colState = getState(column);
		if (colState == ASCENDING)
			setIcon(ascendIcon);
		else if (colState == DESCENDING)
			setIcon(descendIcon);
		else
			setIcon(null);

		boolean isPressed = (column == pushedColumn);
		getModel().setArmed(isPressed);
		getModel().setPressed(isPressed);
		setBorder(isPressed ? compound2 : compound1);
		return this;
	}

	/**
	 * Marks the column drawn pressed; -1 clears it.
	 */
	public void setPressedColumn(int col)
	{
		pushedColumn = col;
	}

	/**
	 * A click on a column: the first click sorts it ascending, later clicks flip between ascending
	 * and descending. Every other column goes back to NONE.
	 */
	public void setSelectedColumn(int col)
	{
		int newState = (getState(col) == ASCENDING) ? DESCENDING : ASCENDING;
		state.clear();
		state.put(Integer.valueOf(col), Integer.valueOf(newState));
	}

	/**
	 * Sets the column to the given direction; every other column goes back to NONE.
	 */
	public void setSelectedColumn(int col, boolean isAscent)
	{
		state.clear();
		state.put(Integer.valueOf(col), Integer.valueOf(isAscent ? ASCENDING : DESCENDING));
	}

	public int getState(int col)
	{
		Integer colState = (Integer) state.get(Integer.valueOf(col));
		return (colState == null) ? NONE : colState.intValue();
	}

	/**
	 * A small filled triangle: pointing up for ascending, down for descending.
	 */
	protected static class ArrowIcon implements Icon
	{
		private static final int SIZE = 8;
		private final boolean isUp;

		ArrowIcon(boolean isUp)
		{
			this.isUp = isUp;
		}

		@Override
		public void paintIcon(Component c, Graphics g, int x, int y)
		{
			int[] xPts = { x, x + SIZE, x + SIZE / 2 };
			int[] yPts = isUp ? new int[] { y + SIZE - 1, y + SIZE - 1, y + 1 }
			                  : new int[] { y + 1, y + 1, y + SIZE - 1 };
			Color oldColor = g.getColor();
			g.setColor(c.isEnabled() ? Color.darkGray : Color.gray);
			g.fillPolygon(xPts, yPts, 3);
			g.setColor(oldColor);
		}

		@Override
		public int getIconWidth()
		{
			return SIZE + 1;
		}

		@Override
		public int getIconHeight()
		{
			return SIZE;
		}
	}
}
