package com.ralnefen.graphicsObj;

import com.ralnefen.reporting.RptHdrRenderer;

import java.awt.Component;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Header renderer of the sortable tables. One button paints every header cell of a table, so the
 * text, arrow and pressed look are set again on each call. The sort state is kept per view column
 * index: NONE (0), ASCENDING (1) or DESCENDING (2). Only one column is sorted at a time.
 */
public class SortButtonRenderer extends RptHdrRenderer
{
	public static final int NONE       = 0;
	public static final int ASCENDING  = 1;
	public static final int DESCENDING = 2;

	protected final Border loweredbevel = BorderFactory.createLoweredBevelBorder();
	protected final Border compound2 = BorderFactory.createCompoundBorder(loweredbevel,emptyBorder);

	protected final Icon ascendIcon = UIManager.getIcon("Table.ascendingSortIcon");
	protected final Icon descendIcon = UIManager.getIcon("Table.descendingSortIcon");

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
		// The arrow stands to the right of the title.
		this.setHorizontalTextPosition(LEFT);
		this.setIconTextGap(4);
	}

	@Override
	public Component getTableCellRendererComponent (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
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
}
