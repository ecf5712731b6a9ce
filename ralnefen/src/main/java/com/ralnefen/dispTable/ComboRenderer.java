/*
 * Paints JTable cells as centered bold labels, with the border and background chosen by selection
 * state and row parity. The inherited DefaultTableCellRenderer builds the label, and this code
 * then replaces its border and background. Last, a focused cell that the table reports as not
 * editable gets the selected border and a separate non-edit color.
 */
package com.ralnefen.dispTable;

import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.Fonts;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class ComboRenderer extends DefaultTableCellRenderer
{ 
	private Border border1 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,new Color(222,221,195),Color.white, 
                                                            new Color(103,101,98), new Color(148,145,140));
	private Border erBorder = new EtchedBorder(EtchedBorder.RAISED, Color.WHITE, new Color(148,145,140));
	private Border raisedbevel = BorderFactory.createRaisedBevelBorder();
	private Border emptyBorder = new EmptyBorder(1,1,1,1);
	private Border compound1 = BorderFactory.createCompoundBorder(erBorder, raisedbevel);
	/**
	 * Lowered bevel outside with a 1-pixel empty margin inside.
	 */
	private Border compound2 = BorderFactory.createCompoundBorder(border1, emptyBorder);
	/**
	 * Etched and raised-bevel frame outside, with the same 1-pixel empty margin inside.
	 */
	private Border selBorder = BorderFactory.createCompoundBorder(compound1, emptyBorder);
    private Color SELECTED_EVEN_COLOR = Colors.ygoldHighlighter;
    private Color SELECTED_ODD_COLOR  = Colors.ygoldHighlighter ;
    private Color UN_SELECTED_EVEN_COLOR = Colors.StdEvenCellColor;
    protected Color UN_SELECTED_ODD_COLOR = Colors.StdOddCellColor;
    /**
     * Background for a focused cell that the table reports as not editable.
     */
    protected final Color NON_EDIT_HASFOCUS_COLOR = Colors.nonEditRed;
    
    private Border SELECTED_BORDER = selBorder;
    private Border UN_SELECTED_BORDER = compound2;
  	
	/*
    *  This method sets up a combobox, uses the superclass method then sets up certain properties
    * @param table - table control
    * @param value - data
    * @param row - row number
    * @param column - column number
    * @return - JLabel
    */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
		// A null value is painted as an empty cell with the usual styling.
		if (value == null)
		{
			value = "";
		}
    	
        // One renderer object serves every cell, so the border, background, font and alignment are
        // set again on each call. Leaving one unset would carry over the previous cell's value.
        final JLabel label = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        label.setHorizontalAlignment(SwingUtilities.CENTER) ;
   	 	label.setFont(Fonts.dialog_Bold_12);
        
        if (! isSelected) 
        {   
	        // Even rows (0, 2, ...) and odd rows take separate colors. Both selected colors come
	        // from the same highlighter, so a selected cell looks the same on either parity.
	        if( 0 == row % 2 ) 
	        {
	        	label.setBorder(UN_SELECTED_BORDER);
	        	label.setBackground(UN_SELECTED_EVEN_COLOR);
	        }
	        else 
	        {
	        	label.setBorder(UN_SELECTED_BORDER);
	        	label.setHorizontalAlignment(SwingUtilities.CENTER) ;
	        	label.setBackground(UN_SELECTED_ODD_COLOR);
	        }
        }
        else
        {
	        if( 0 == row % 2 ) 
	        {
	        	label.setBorder(SELECTED_BORDER);
	        	label.setBackground(SELECTED_EVEN_COLOR);
	        }
	        else 
	        {
	        	label.setBorder(SELECTED_BORDER);
	        	label.setBackground(SELECTED_ODD_COLOR);
	        }
        }
        
        if (hasFocus && ! table.isCellEditable(row, column))
        {
			// DefaultTableCellRenderer returns itself as the component, so these calls style the
			// same label returned below. They run last so that they override the row colors set
			// above.
			setBorder(SELECTED_BORDER);
			setBackground(NON_EDIT_HASFOCUS_COLOR);
        }
        
      return label;
    }
}
