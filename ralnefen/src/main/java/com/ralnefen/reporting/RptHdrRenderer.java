/*
 * Draws every JTable header cell with one shared JButton, given a raised bevel, padding and a bold
 * font once in the constructor. Each call only resets the text and returns the same button.
 */
package com.ralnefen.reporting;

import com.ralnefen.graphicsObj.Fonts;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public class RptHdrRenderer extends JButton implements TableCellRenderer
{
	protected final Border raisedbevel = BorderFactory.createRaisedBevelBorder();
	protected final Border emptyBorder = new EmptyBorder(2,1,3,1);
	/**
	 * Bevel outside, empty padding inside: 2 top, 1 left, 3 bottom, 1 right.
	 */
	protected final Border compound1 = 	BorderFactory.createCompoundBorder(raisedbevel,emptyBorder);
	
	public RptHdrRenderer() 
	{
		super();    	
        this.setMargin(new Insets(0, 0, 0, 0));
        this.setBorder(compound1);
        this.setFont(Fonts.sansSerif_Bold11);
	}
  
	@Override
	public Component getTableCellRendererComponent (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
	{
		JButton button = this;
		// Null header values show as empty text.
		button.setText( (value == null) ? "" : value.toString() );
		return button;
	}
}
